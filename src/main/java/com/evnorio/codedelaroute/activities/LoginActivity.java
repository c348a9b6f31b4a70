/*
 * Adds nothing to SecondActivity; every behaviour comes from that base.
 */
package com.evnorio.codedelaroute.activities;

import com.evnorio.codedelaroute.activities.core.SecondActivity;

public class LoginActivity extends SecondActivity {
}
