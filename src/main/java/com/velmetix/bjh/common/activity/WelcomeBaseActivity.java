package com.velmetix.bjh.common.activity;

/**
 * Same contract as MBaseActivity: getLayoutResId(), doFlow() and context.
 */
public abstract class WelcomeBaseActivity extends MBaseActivity {
}
