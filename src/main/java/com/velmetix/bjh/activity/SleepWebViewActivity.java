package com.velmetix.bjh.activity;

/**
 * 睡觉赚颜值 H5 page ("path_url" with the token): the same bridge page as SportWebViewActivity, which
 * MyFragment opens for the same address.
 */
public class SleepWebViewActivity extends SportWebViewActivity {
}
