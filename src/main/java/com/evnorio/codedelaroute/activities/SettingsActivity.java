/*
 * Adds nothing to AdModSecondActivity; all banner handling is inherited.
 */
package com.evnorio.codedelaroute.activities;

public class SettingsActivity extends AdModSecondActivity {
}
