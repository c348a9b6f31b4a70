/*
 * Upgrades the Realm schema through chained version blocks, each of which applies its changes and
 * advances oldVersion so the next matching block runs in the same call. Some steps jump over
 * versions, from 1 to 6 and from 9 to 14. Every schema edit goes through a helper that checks
 * whether the table exists, logs any exception under a tag holding the target version and returns
 * instead of rethrowing, so a failed edit is skipped and the migration goes on. For example, a
 * file at version 8 runs the blocks for 8, 9 and 14.
 */
package com.evnorio.codedelaroute.data.controllers;

import android.util.Log;

import io.realm.DynamicRealm;
import io.realm.FieldAttribute;
import io.realm.RealmMigration;
import io.realm.RealmObjectSchema;
import io.realm.RealmSchema;

public class MigrationController implements RealmMigration {


    // è importante tenere memorizzata l'ultima versione utilizzata per la migrazione db di Realm
    public static int lastSchemaVersionRealm = 15;

    /**
     * Used only to tag log lines. Both fields are set at the start of migrate, so the helpers work
     * only during a migrate call.
     */
    private int version;
    private RealmSchema realmSchema;


    @Override
    public void migrate(DynamicRealm realm, long oldVersion, long newVersion) {
        realmSchema = realm.getSchema();
        version = (int) newVersion;


        if (oldVersion == 0) {
            renameTable("TopicFr", "ArgumentFr");
            addField("ArgumentFr", "letter", String.class, FieldAttribute.REQUIRED);
            addField("AskFr", "argument", int.class, FieldAttribute.REQUIRED);
            addField("AskFr", "manual", int.class, FieldAttribute.REQUIRED);
            addField("AskFr", "numberExtraction", int.class, FieldAttribute.REQUIRED);
            // Incrementing in place lets the version 1 block run next in the same call.
            oldVersion++;
        }

        if (oldVersion == 1) {
            renameTable("AnswerFr", "Answer");
            // The Fr tables are renamed first, so the field renames later in this step must use
            // the new names Ask and QuizHeld.
            renameTable("AskFr", "Ask");
            renameTable("PictureFr", "Picture");
            renameTable("QuizHeldFr", "QuizHeld");
            renameTable("SheetFr", "Sheet");
            renameTable("UserFr", "User");

            // ArgumentFr, created from TopicFr in the previous step, becomes MinisterialCategories
            // here and is renamed again to Category at version 9.
            renameTable("ArgumentFr", "MinisterialCategories");

            removeField("Sheet", "licenseType");

            removeField("MinisterialCategories", "thumb");
            removeField("MinisterialCategories", "licenseType");
            removeField("MinisterialCategories", "position");
            removeField("MinisterialCategories", "isActive");

            removeTable("VideoFr");
            removeTable("Picture");
            removeTable("VideoGroupFr");
            removeTable("LicenseTypeFr");

            //Ask modify argument field with numerical argument
            renameField("Ask", "argument", "idMinisterialCategories");
            renameField("Ask", "manual", "idManualParagraphs");
            renameField("QuizHeld", "askFr", "ask");


            createTable("ManualParagraphs");
            addField("ManualParagraphs", "id", int.class, FieldAttribute.PRIMARY_KEY);
            // A null attribute selects the addField overload that takes no attributes.
            addField("ManualParagraphs", "idArgument", int.class, null);
            addField("ManualParagraphs", "title", String.class, null);
            addField("ManualParagraphs", "text", String.class, null);


            // Argument must exist before addRealmList links MinisterialCategories.arguments to it,
            // because the link target is looked up in the schema.
            createTable("Argument");
            addField("Argument", "id", int.class, FieldAttribute.PRIMARY_KEY);
            addField("Argument", "title", String.class, null);
            addField("Argument", "idMinisterialCategories", int.class, null);

            addRealmList("MinisterialCategories", "arguments", "Argument");

            // Versions 2 to 5 have no block, so a file at version 1 lands directly on 6.
            oldVersion = 6;


        }
        if (oldVersion == 6) {
            addField("ManualParagraphs", "image", String.class, null);
            oldVersion++;
        }
        if (oldVersion == 7) {
            // Version 7 carries no schema change and only advances the counter.
            oldVersion++;
        }
        if (oldVersion == 8) {
            addField("Sheet", "isExercised", Boolean.class, FieldAttribute.REQUIRED);
            oldVersion++;
        }
        if (oldVersion == 9) {
            renameTable("ManualParagraphs", "ManualParagraph");
            renameTable("MinisterialCategories", "Category");

            renameTable("QuizHeld", "QuizDone");

            // Versions 10 to 13 have no block and are skipped.
            oldVersion = 14;
        }
        if (oldVersion == 14) {

            createTable("Source");
            addField("Source", "id", int.class, FieldAttribute.PRIMARY_KEY);
            addField("Source", "source", String.class, null);
            addField("ManualParagraph", "idSource", int.class, null);

        }

    }


    /**
     * Returns the renamed schema, or null when the old table is absent or the rename throws; an
     * error is logged at info level and not rethrown.
     */
    private RealmObjectSchema renameTable(String nameOldTabel, String nameNewTable) {
        try {
            if (realmSchema.contains(nameOldTabel)) {
                return realmSchema.rename(nameOldTabel, nameNewTable);
            }
        } catch (Exception e) {
            Log.i("Migration version :" + String.valueOf(version), " RenameTable " + nameOldTabel + " Exception " + e.getMessage().toString());
        }
        return null;
    }

    private RealmObjectSchema renameField(String nameTabel, String nameOldField, String nameNewField) {
        try {
            if (realmSchema.contains(nameTabel)) {
                return realmSchema.get(nameTabel).renameField(nameOldField, nameNewField);
            }
        } catch (Exception e) {
            Log.i("Migration version :" + String.valueOf(version), " RenameField " + nameOldField + " in " + nameTabel + " Exception " + e.getMessage().toString());
        }
        return null;
    }

    /**
     * Unlike the other helpers, this does not check whether the table already exists; a failure is
     * logged and null is returned.
     */
    private RealmObjectSchema createTable(String nameTabel) {
        try {
            return realmSchema.create(nameTabel);

        } catch (Exception e) {
            Log.i("Migration version :" + String.valueOf(version), " CreateTable " + nameTabel + " Exception " + e.getMessage().toString());
        }
        return null;

    }

    private RealmObjectSchema addField(String tabella, String nameField, Class classeField, FieldAttribute fieldAttribute) {
        try {
            if (realmSchema.contains(tabella)) {
                if (fieldAttribute == null) {
                    return realmSchema.get(tabella).addField(nameField, classeField);
                } else {
                    return realmSchema.get(tabella).addField(nameField, classeField, fieldAttribute);
                }
            }
        } catch (Exception e) {
            Log.i("Migration version :" + String.valueOf(version), " AddField " + nameField + " sulla tabella " + tabella + " Exception " + e.getMessage().toString());
        }
        return null;
    }

    /**
     * linkedTable is looked up in the current schema, so it must already exist.
     */
    private RealmObjectSchema addRealmList(String tabella, String fieldName, String linkedTable) {
        try {
            if (realmSchema.contains(tabella)) {
                return realmSchema.get(tabella).addRealmListField(fieldName, realmSchema.get(linkedTable));
            }
        } catch (Exception e) {
            Log.i("Migration version :" + String.valueOf(version), " addRealmList " + fieldName + " sulla tabella " + tabella + " Exception " + e.getMessage().toString());
        }
        return null;
    }


    private void removeTable(String tabella) {
        try {
            if (realmSchema.contains(tabella)) {
                realmSchema.remove(tabella);

            }
        } catch (Exception e) {
            Log.i("Migration version :" + String.valueOf(version), " RemoveTable " + tabella + " Exception " + e.getMessage().toString());
        }
    }

    private void removeField(String tabella, String nameField) {
        try {
            if (realmSchema.contains(tabella)) {
                realmSchema.get(tabella).removeField(nameField);
            }
        } catch (Exception e) {
            Log.i("Migration version :" + String.valueOf(version), " RemoveField " + nameField + " Exception " + e.getMessage().toString());
        }
    }


    /**
     * Every MigrationController equals every other, so Realm configurations built with separate
     * instances compare equal and hash alike.
     */
    @Override
    public boolean equals(Object obj) {
        return obj instanceof MigrationController;
    }

    @Override
    public int hashCode() {
        return MigrationController.class.hashCode();
    }


}
