// Stand-in for the Realm Java database (its native runtime cannot run here): a list field of a
// model; here a plain list whose elements, once the owner is stored, are the stored objects.
package io.realm;

import java.util.ArrayList;

public class RealmList<E> extends ArrayList<E> {
}
