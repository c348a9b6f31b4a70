/*
 * String names used for analytics reporting: screen names for each area, event names and one
 * parameter key. UserMasterFragment, for example, passes USERMASTER_AREA to
 * AnalyticsController.sendScreen, so the string values are what gets recorded, and changing one
 * changes the name under which data is reported.
 */
package com.evnorio.codedelaroute.map;

public class AnalyticsConsts {

    //ACTIVITY AREA
    public static final String USERMASTER_AREA = "user_master";
    public static final String STATMASTER_AREA = "general_statistics";
    public static final String QUIZMASTER_FRAGMENT = "quiz_master";
    public static final String PROFILE_AREA = "profile";
    public static final String GAMIFICATION_AREA = "gamification_area";

    public static final String HOMEMENU_AREA = "main_menu";
    public static final String QUIZSESSION_AREA = "quiz_session";
    public static final String QUIZEVALUATION_AREA = "quiz_evaluation";

    //EVENTS
    public static final String SELECTION_MINISTERIAL_CATEGORIES = "selection_ministerial_categories";
    public static final String SELECTION_MINISTERIAL_CATEGORIES_QUIZ = "selection_ministerial_categories_quiz";
    public static final String STATISTICS_MINISTERIAL_CATEGORIES = "statistics_ministerial_categories";
    public static final String MANUAL_PARAGRAPH = "manual_paragraph";

    //PARAMETERS
    public final static String SELECTION_ARGUMENT = "selection_argument";

}
