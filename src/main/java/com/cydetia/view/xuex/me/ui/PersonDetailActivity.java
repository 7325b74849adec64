package com.cydetia.view.xuex.me.ui;

/**
 * A person's detail page, opened from the personal info menu with "personID".
 */
public class PersonDetailActivity extends PersonActivity {
}
