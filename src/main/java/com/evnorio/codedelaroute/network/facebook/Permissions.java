/*
 * Permission lists that FacebookManager passes to LoginManager, the read list from readPermission
 * and the publish list from publishPermission, each built as an anonymous ArrayList subclass.
 */
package com.evnorio.codedelaroute.network.facebook;

import java.util.ArrayList;
import java.util.Collection;

class Permissions {

    static final Collection<String> READ_PERMISSIONS = new ArrayList<String>() {{
        add("public_profile"); //Nome utente, id
        add("user_friends"); //Lista di amici
        add("user_birthday"); //Compleanno
        add("email"); //email
    }};

    static final Collection<String> PUBLISH_PERMISSIONS = new ArrayList<String>() {{
        add("publish_actions");
    }};

}
