/*
 * Fragment that inflates one card layout and keeps its CardView so callers can fetch it later with
 * getCardView; the card's maximum elevation is set once when the view is created.
 */
package com.velmetix.bjh.cardstyle;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;

import com.velmetix.bjh.R;

public class CardFragment extends Fragment {

    private CardView mCardView;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_adapter, container, false);

        mCardView = view.findViewById(R.id.cardView);

        // Max elevation is the layout elevation times the shared factor, e.g. an elevation of 2
        // gives a maximum of 16.
        mCardView.setMaxCardElevation(mCardView.getCardElevation()
                * CardAdapter.MAX_ELEVATION_FACTOR);

        return view;
    }

    /**
     * Returns null until onCreateView has run.
     */
    public CardView getCardView() {
        return mCardView;
    }
}
