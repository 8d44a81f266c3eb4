/*
 * Sets the fragment's distance to 0 and makes its top view, calendar, sign-in, search background,
 * search icon and search line fully transparent. It then starts the pull-to-refresh frame's
 * automatic refresh.
 */
package com.velmetix.bjh.fragment.main

class RefreshRunnable(private val recivier: NewHomeMainFragment.RefreahRecivier) :
    Runnable {

    override fun run() {
        recivier.fragment.distance = 0
        recivier.fragment.topView!!.alpha = 0f
        recivier.fragment.rlCalendar!!.alpha = 0f
        recivier.fragment.rlSignIn!!.alpha = 0f
        recivier.fragment.searchBac!!.alpha = 0f
        recivier.fragment.ivSearchIcon!!.alpha = 0f
        recivier.fragment.searchLine!!.alpha = 0f
        recivier.fragment.mPtrFrame!!.autoRefresh()
    }
}
