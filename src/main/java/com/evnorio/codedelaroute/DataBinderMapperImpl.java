/*
 * Turns an Android layout resource id and the tag on that layout's root view into a binding
 * object, for 38 app layouts. getDataBinder first converts the resource id into a small local
 * constant using INTERNAL_LAYOUT_ID_LOOKUP. It then checks that the root view's tag is exactly
 * "layout/<name>_0" and builds the matching *BindingImpl. getLayoutId goes the other way, from a
 * tag string back to the R.layout id, through InnerLayoutIdLookup, and convertBrIdToString turns a
 * numeric binding id into its name through InnerBrLookup. All three tables are static and filled
 * in static initializers, and the methods here only read them.
 */
package com.evnorio.codedelaroute;

import android.databinding.DataBinderMapper;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import com.evnorio.codedelaroute.databinding.DialogGamificationBindingImpl;
import com.evnorio.codedelaroute.databinding.FloatingMenuExerciseBindingImpl;
import com.evnorio.codedelaroute.databinding.FragmentAlarmBindingImpl;
import com.evnorio.codedelaroute.databinding.FragmentAppReviewBindingImpl;
import com.evnorio.codedelaroute.databinding.FragmentGamificationBindingImpl;
import com.evnorio.codedelaroute.databinding.FragmentHomeMenuBindingImpl;
import com.evnorio.codedelaroute.databinding.FragmentPageSliderBindingImpl;
import com.evnorio.codedelaroute.databinding.FragmentPrivacyPolicyBindingImpl;
import com.evnorio.codedelaroute.databinding.FragmentProfileBindingImpl;
import com.evnorio.codedelaroute.databinding.FragmentQuizEvaluationBindingImpl;
import com.evnorio.codedelaroute.databinding.FragmentQuizMasterBindingImpl;
import com.evnorio.codedelaroute.databinding.FragmentQuizSessionBindingImpl;
import com.evnorio.codedelaroute.databinding.FragmentSettingBindingImpl;
import com.evnorio.codedelaroute.databinding.FragmentSplashBindingImpl;
import com.evnorio.codedelaroute.databinding.FragmentUserMasterBindingImpl;
import com.evnorio.codedelaroute.databinding.FragmentUserStatAllArgumentBindingImpl;
import com.evnorio.codedelaroute.databinding.FragmentUserStatAllSheetBindingImpl;
import com.evnorio.codedelaroute.databinding.FragmentUserStatMasterBindingImpl;
import com.evnorio.codedelaroute.databinding.ItemAnswersBindingImpl;
import com.evnorio.codedelaroute.databinding.ItemArgumentBindingImpl;
import com.evnorio.codedelaroute.databinding.ItemCategoryBindingImpl;
import com.evnorio.codedelaroute.databinding.ItemHeaderManualParagraphBindingImpl;
import com.evnorio.codedelaroute.databinding.ItemImageFullBindingImpl;
import com.evnorio.codedelaroute.databinding.ItemIndicatorOffBindingImpl;
import com.evnorio.codedelaroute.databinding.ItemIndicatorOnBindingImpl;
import com.evnorio.codedelaroute.databinding.ItemIndicatorOnErrorBindingImpl;
import com.evnorio.codedelaroute.databinding.ItemManualParagraphBindingImpl;
import com.evnorio.codedelaroute.databinding.ItemNativeAdvBindingImpl;
import com.evnorio.codedelaroute.databinding.ItemQuizEvaluationBindingImpl;
import com.evnorio.codedelaroute.databinding.ItemReviewArgumentBindingImpl;
import com.evnorio.codedelaroute.databinding.ItemReviewOnPlaystoreBindingImpl;
import com.evnorio.codedelaroute.databinding.ItemSelectArgumentBindingImpl;
import com.evnorio.codedelaroute.databinding.ItemSheetBindingImpl;
import com.evnorio.codedelaroute.databinding.ItemStatCategoryBindingImpl;
import com.evnorio.codedelaroute.databinding.ItemStatSheetBindingImpl;
import com.evnorio.codedelaroute.databinding.SheetTabScrollViewBindingImpl;
import com.evnorio.codedelaroute.databinding.SplashFragmentBindingImpl;
import com.evnorio.codedelaroute.databinding.ViewRecyclerBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Mapper that the data binding library calls through the DataBinderMapper overrides below. It
 * keeps no per-instance state, so any number of instances behave the same. collectDependencies
 * hands the library one further mapper, so layouts not listed here can be resolved by that mapper
 * instead.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local layout numbers run from 1 to 38 with no gaps or repeats. They must stay positive,
   * because SparseIntArray.get returns 0 for a missing key, and getDataBinder treats 0 as "not one
   * of these layouts". Each value must also match exactly one case label in the switch.
   */
  private static final int LAYOUT_DIALOGGAMIFICATION = 1;

  private static final int LAYOUT_FLOATINGMENUEXERCISE = 2;

  private static final int LAYOUT_FRAGMENTALARM = 3;

  private static final int LAYOUT_FRAGMENTAPPREVIEW = 4;

  private static final int LAYOUT_FRAGMENTGAMIFICATION = 5;

  private static final int LAYOUT_FRAGMENTHOMEMENU = 6;

  private static final int LAYOUT_FRAGMENTPAGESLIDER = 7;

  private static final int LAYOUT_FRAGMENTPRIVACYPOLICY = 8;

  private static final int LAYOUT_FRAGMENTPROFILE = 9;

  private static final int LAYOUT_FRAGMENTQUIZEVALUATION = 10;

  private static final int LAYOUT_FRAGMENTQUIZMASTER = 11;

  private static final int LAYOUT_FRAGMENTQUIZSESSION = 12;

  private static final int LAYOUT_FRAGMENTSETTING = 13;

  private static final int LAYOUT_FRAGMENTSPLASH = 14;

  private static final int LAYOUT_FRAGMENTUSERMASTER = 15;

  private static final int LAYOUT_FRAGMENTUSERSTATALLARGUMENT = 16;

  private static final int LAYOUT_FRAGMENTUSERSTATALLSHEET = 17;

  private static final int LAYOUT_FRAGMENTUSERSTATMASTER = 18;

  private static final int LAYOUT_ITEMANSWERS = 19;

  private static final int LAYOUT_ITEMARGUMENT = 20;

  private static final int LAYOUT_ITEMCATEGORY = 21;

  private static final int LAYOUT_ITEMHEADERMANUALPARAGRAPH = 22;

  private static final int LAYOUT_ITEMIMAGEFULL = 23;

  private static final int LAYOUT_ITEMINDICATOROFF = 24;

  private static final int LAYOUT_ITEMINDICATORON = 25;

  private static final int LAYOUT_ITEMINDICATORONERROR = 26;

  private static final int LAYOUT_ITEMMANUALPARAGRAPH = 27;

  private static final int LAYOUT_ITEMNATIVEADV = 28;

  private static final int LAYOUT_ITEMQUIZEVALUATION = 29;

  private static final int LAYOUT_ITEMREVIEWARGUMENT = 30;

  private static final int LAYOUT_ITEMREVIEWONPLAYSTORE = 31;

  private static final int LAYOUT_ITEMSELECTARGUMENT = 32;

  private static final int LAYOUT_ITEMSHEET = 33;

  private static final int LAYOUT_ITEMSTATCATEGORY = 34;

  private static final int LAYOUT_ITEMSTATSHEET = 35;

  private static final int LAYOUT_SHEETTABSCROLLVIEW = 36;

  private static final int LAYOUT_SPLASHFRAGMENT = 37;

  private static final int LAYOUT_VIEWRECYCLER = 38;

  /**
   * Keyed by R.layout resource id, with the local constant as the value. The initial capacity of
   * 38 gives one slot per layout, so filling it in the static block needs no regrowth. Adding a
   * layout means a new constant, a put here, a switch case and a tag entry in InnerLayoutIdLookup.
   * If any one of these is missing, the layout either falls through to null or fails its tag
   * check.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(38);

  static {
    // Runs once when the class is initialized, before any getDataBinder call can read the table.
    // Order does not matter for lookup, because each key is a distinct resource id. A duplicate
    // key would silently overwrite the earlier entry.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_gamification, LAYOUT_DIALOGGAMIFICATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.floating_menu_exercise, LAYOUT_FLOATINGMENUEXERCISE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_alarm, LAYOUT_FRAGMENTALARM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_app_review, LAYOUT_FRAGMENTAPPREVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_gamification, LAYOUT_FRAGMENTGAMIFICATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_home_menu, LAYOUT_FRAGMENTHOMEMENU);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_page_slider, LAYOUT_FRAGMENTPAGESLIDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_privacy_policy, LAYOUT_FRAGMENTPRIVACYPOLICY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_profile, LAYOUT_FRAGMENTPROFILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_quiz_evaluation, LAYOUT_FRAGMENTQUIZEVALUATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_quiz_master, LAYOUT_FRAGMENTQUIZMASTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_quiz_session, LAYOUT_FRAGMENTQUIZSESSION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_setting, LAYOUT_FRAGMENTSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_splash, LAYOUT_FRAGMENTSPLASH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_user_master, LAYOUT_FRAGMENTUSERMASTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_user_stat_all_argument, LAYOUT_FRAGMENTUSERSTATALLARGUMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_user_stat_all_sheet, LAYOUT_FRAGMENTUSERSTATALLSHEET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_user_stat_master, LAYOUT_FRAGMENTUSERSTATMASTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_answers, LAYOUT_ITEMANSWERS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_argument, LAYOUT_ITEMARGUMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_category, LAYOUT_ITEMCATEGORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_header_manual_paragraph, LAYOUT_ITEMHEADERMANUALPARAGRAPH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_image_full, LAYOUT_ITEMIMAGEFULL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_indicator_off, LAYOUT_ITEMINDICATOROFF);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_indicator_on, LAYOUT_ITEMINDICATORON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_indicator_on_error, LAYOUT_ITEMINDICATORONERROR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_manual_paragraph, LAYOUT_ITEMMANUALPARAGRAPH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_native_adv, LAYOUT_ITEMNATIVEADV);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_quiz_evaluation, LAYOUT_ITEMQUIZEVALUATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_review_argument, LAYOUT_ITEMREVIEWARGUMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_review_on_playstore, LAYOUT_ITEMREVIEWONPLAYSTORE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_select_argument, LAYOUT_ITEMSELECTARGUMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_sheet, LAYOUT_ITEMSHEET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_stat_category, LAYOUT_ITEMSTATCATEGORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_stat_sheet, LAYOUT_ITEMSTATSHEET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sheet_tab_scroll_view, LAYOUT_SHEETTABSCROLLVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.splash_fragment, LAYOUT_SPLASHFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_recycler, LAYOUT_VIEWRECYCLER);
  }

  /**
   * Builds a binding for a layout that has a single root view. The result depends on both the
   * resource id and the view's tag: an unknown id gives null, while a known id with a missing or
   * wrong tag throws.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // A layoutId that was never put in the table yields 0, so this mapper skips it and returns
    // null at the end.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Only positive local ids belong to this mapper. Any other value skips the tag check entirely,
    // so a null tag on an unrelated layout does not throw here.
    if(localizedLayoutId > 0) {
      // The root view's tag identifies which layout file the view was inflated from, and each case
      // below compares against it.
      final Object tag = view.getTag();
      // A known layout whose root view has no tag cannot be checked against its expected name, so
      // the call fails with a RuntimeException instead of returning null.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // For example, R.layout.item_sheet maps to local id 33 and reaches the LAYOUT_ITEMSHEET
      // case. That case returns ItemSheetBindingImpl only when the tag is "layout/item_sheet_0".
      // Any other tag makes it throw IllegalArgumentException with the received tag in the
      // message.
      switch(localizedLayoutId) {
        case  LAYOUT_DIALOGGAMIFICATION: {
          // equals is called on the string literal, so a tag that is not a String, or is a String
          // with a different suffix, simply compares false and falls through to the throw.
          if ("layout/dialog_gamification_0".equals(tag)) {
            return new DialogGamificationBindingImpl(component, view);
          }
          // Failing loudly here stops a view from being bound with a binding class meant for a
          // different layout file.
          throw new IllegalArgumentException("The tag for dialog_gamification is invalid. Received: " + tag);
        }
        case  LAYOUT_FLOATINGMENUEXERCISE: {
          if ("layout/floating_menu_exercise_0".equals(tag)) {
            return new FloatingMenuExerciseBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for floating_menu_exercise is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTALARM: {
          if ("layout/fragment_alarm_0".equals(tag)) {
            return new FragmentAlarmBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_alarm is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTAPPREVIEW: {
          if ("layout/fragment_app_review_0".equals(tag)) {
            return new FragmentAppReviewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_app_review is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTGAMIFICATION: {
          if ("layout/fragment_gamification_0".equals(tag)) {
            return new FragmentGamificationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_gamification is invalid. Received: " + tag);
        }
        // Same pattern as every other case. The expected tag is the layout's resource name wrapped
        // as "layout/" + name + "_0".
        case  LAYOUT_FRAGMENTHOMEMENU: {
          if ("layout/fragment_home_menu_0".equals(tag)) {
            return new FragmentHomeMenuBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_home_menu is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPAGESLIDER: {
          if ("layout/fragment_page_slider_0".equals(tag)) {
            return new FragmentPageSliderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_page_slider is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPRIVACYPOLICY: {
          if ("layout/fragment_privacy_policy_0".equals(tag)) {
            return new FragmentPrivacyPolicyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_privacy_policy is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPROFILE: {
          if ("layout/fragment_profile_0".equals(tag)) {
            return new FragmentProfileBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_profile is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTQUIZEVALUATION: {
          if ("layout/fragment_quiz_evaluation_0".equals(tag)) {
            return new FragmentQuizEvaluationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_quiz_evaluation is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTQUIZMASTER: {
          if ("layout/fragment_quiz_master_0".equals(tag)) {
            return new FragmentQuizMasterBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_quiz_master is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTQUIZSESSION: {
          if ("layout/fragment_quiz_session_0".equals(tag)) {
            return new FragmentQuizSessionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_quiz_session is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSETTING: {
          if ("layout/fragment_setting_0".equals(tag)) {
            return new FragmentSettingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_setting is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSPLASH: {
          if ("layout/fragment_splash_0".equals(tag)) {
            return new FragmentSplashBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_splash is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTUSERMASTER: {
          if ("layout/fragment_user_master_0".equals(tag)) {
            return new FragmentUserMasterBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_user_master is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTUSERSTATALLARGUMENT: {
          if ("layout/fragment_user_stat_all_argument_0".equals(tag)) {
            return new FragmentUserStatAllArgumentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_user_stat_all_argument is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTUSERSTATALLSHEET: {
          if ("layout/fragment_user_stat_all_sheet_0".equals(tag)) {
            return new FragmentUserStatAllSheetBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_user_stat_all_sheet is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTUSERSTATMASTER: {
          if ("layout/fragment_user_stat_master_0".equals(tag)) {
            return new FragmentUserStatMasterBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_user_stat_master is invalid. Received: " + tag);
        }
        // Item layouts from here on follow the same rule as the fragment layouts above: one
        // expected tag, one binding class, and an exception for anything else.
        case  LAYOUT_ITEMANSWERS: {
          if ("layout/item_answers_0".equals(tag)) {
            return new ItemAnswersBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_answers is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMARGUMENT: {
          if ("layout/item_argument_0".equals(tag)) {
            return new ItemArgumentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_argument is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCATEGORY: {
          if ("layout/item_category_0".equals(tag)) {
            return new ItemCategoryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_category is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMHEADERMANUALPARAGRAPH: {
          if ("layout/item_header_manual_paragraph_0".equals(tag)) {
            return new ItemHeaderManualParagraphBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_header_manual_paragraph is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMIMAGEFULL: {
          if ("layout/item_image_full_0".equals(tag)) {
            return new ItemImageFullBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_image_full is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMINDICATOROFF: {
          if ("layout/item_indicator_off_0".equals(tag)) {
            return new ItemIndicatorOffBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_indicator_off is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMINDICATORON: {
          if ("layout/item_indicator_on_0".equals(tag)) {
            return new ItemIndicatorOnBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_indicator_on is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMINDICATORONERROR: {
          if ("layout/item_indicator_on_error_0".equals(tag)) {
            return new ItemIndicatorOnErrorBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_indicator_on_error is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMMANUALPARAGRAPH: {
          if ("layout/item_manual_paragraph_0".equals(tag)) {
            return new ItemManualParagraphBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_manual_paragraph is invalid. Received: " + tag);
        }
        // Local id 28. Only the exact tag "layout/item_native_adv_0" yields
        // ItemNativeAdvBindingImpl.
        case  LAYOUT_ITEMNATIVEADV: {
          if ("layout/item_native_adv_0".equals(tag)) {
            return new ItemNativeAdvBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_native_adv is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMQUIZEVALUATION: {
          if ("layout/item_quiz_evaluation_0".equals(tag)) {
            return new ItemQuizEvaluationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_quiz_evaluation is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMREVIEWARGUMENT: {
          if ("layout/item_review_argument_0".equals(tag)) {
            return new ItemReviewArgumentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_review_argument is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMREVIEWONPLAYSTORE: {
          if ("layout/item_review_on_playstore_0".equals(tag)) {
            return new ItemReviewOnPlaystoreBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_review_on_playstore is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSELECTARGUMENT: {
          if ("layout/item_select_argument_0".equals(tag)) {
            return new ItemSelectArgumentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_select_argument is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSHEET: {
          if ("layout/item_sheet_0".equals(tag)) {
            return new ItemSheetBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_sheet is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSTATCATEGORY: {
          if ("layout/item_stat_category_0".equals(tag)) {
            return new ItemStatCategoryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_stat_category is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSTATSHEET: {
          if ("layout/item_stat_sheet_0".equals(tag)) {
            return new ItemStatSheetBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_stat_sheet is invalid. Received: " + tag);
        }
        case  LAYOUT_SHEETTABSCROLLVIEW: {
          if ("layout/sheet_tab_scroll_view_0".equals(tag)) {
            return new SheetTabScrollViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for sheet_tab_scroll_view is invalid. Received: " + tag);
        }
        case  LAYOUT_SPLASHFRAGMENT: {
          if ("layout/splash_fragment_0".equals(tag)) {
            return new SplashFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for splash_fragment is invalid. Received: " + tag);
        }
        // Last case, local id 38, matching the final put in the static block. Every local id from
        // 1 to 38 has a case, so a positive local id always either returns a binding or throws.
        case  LAYOUT_VIEWRECYCLER: {
          if ("layout/view_recycler_0".equals(tag)) {
            return new ViewRecyclerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_recycler is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the layout id is not in INTERNAL_LAYOUT_ID_LOOKUP. Returning null tells
    // the caller that this mapper has no binding for the id.
    return null;
  }

  /**
   * Overload for a layout inflated as several root views. For every input, including the 38 known
   * layouts, it ends by returning null. Its only other effect is throwing when a known layout's
   * first view carries no tag.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before any lookup, so views[0] below is never read out of
    // bounds.
    if(views == null || views.length == 0) {
      return null;
    }
    // Same resource-id-to-local-id lookup as the single-view overload. Again, 0 means the layout
    // is not one of this mapper's.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is inspected. The remaining views in the array are not read.
      final Object tag = views[0].getTag();
      // A known layout with an untagged first view throws, matching the single-view overload's
      // rule.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Reverse lookup from a root-view tag string to its R.layout resource id. 0 is the result for
   * anything it does not know.
   */
  @Override
  public int getLayoutId(String tag) {
    // A null tag returns 0 rather than passing null into the HashMap lookup.
    if (tag == null) {
      return 0;
    }
    // For example, "layout/fragment_alarm_0" returns R.layout.fragment_alarm. An unknown string,
    // or a known name with a different suffix such as "_1", yields null here and becomes 0 below.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // Unboxes the Integer only after the null check, so a missing key cannot cause a
    // NullPointerException.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Maps a numeric binding-variable id to its name. SparseArray.get returns null for absent keys,
   * so every id except 0 gives null.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 1 because exactly one dependency is added.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // A fresh mapper instance is created on each call. Layouts that this class answers with null
    // or 0 can then be looked up in that mapper.
    result.add(new com.android.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holds the id-to-name table for convertBrIdToString. As a nested class, its static block runs
   * on first access to sKeys, not when the outer class loads.
   */
  private static class InnerBrLookup {
    /**
     * Created with capacity 2 but filled with a single entry.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(2);

    static {
      // Id 0 is the only entry and maps to "_all". Any other id passed to convertBrIdToString
      // finds no entry.
      sKeys.put(0, "_all");
    }
  }

  /**
   * Tag-to-resource-id table used only by getLayoutId. Like InnerBrLookup, it is filled on first
   * access to sKeys. Its keys must be exactly the strings that getDataBinder compares against, or
   * getLayoutId and getDataBinder would disagree about which tags are valid.
   */
  private static class InnerLayoutIdLookup {
    /**
     * The initial capacity of 38 matches the number of puts below. With HashMap's default load
     * factor of 0.75, the map still resizes once it passes 28 entries.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(38);

    static {
      // Each key is "layout/" + resource name + "_0", paired with that resource's R.layout id.
      // This covers the same 38 layouts, in the same order, as the static block of
      // INTERNAL_LAYOUT_ID_LOOKUP.
      sKeys.put("layout/dialog_gamification_0", com.evnorio.codedelaroute.R.layout.dialog_gamification);
      sKeys.put("layout/floating_menu_exercise_0", com.evnorio.codedelaroute.R.layout.floating_menu_exercise);
      sKeys.put("layout/fragment_alarm_0", com.evnorio.codedelaroute.R.layout.fragment_alarm);
      sKeys.put("layout/fragment_app_review_0", com.evnorio.codedelaroute.R.layout.fragment_app_review);
      sKeys.put("layout/fragment_gamification_0", com.evnorio.codedelaroute.R.layout.fragment_gamification);
      sKeys.put("layout/fragment_home_menu_0", com.evnorio.codedelaroute.R.layout.fragment_home_menu);
      sKeys.put("layout/fragment_page_slider_0", com.evnorio.codedelaroute.R.layout.fragment_page_slider);
      sKeys.put("layout/fragment_privacy_policy_0", com.evnorio.codedelaroute.R.layout.fragment_privacy_policy);
      sKeys.put("layout/fragment_profile_0", com.evnorio.codedelaroute.R.layout.fragment_profile);
      sKeys.put("layout/fragment_quiz_evaluation_0", com.evnorio.codedelaroute.R.layout.fragment_quiz_evaluation);
      sKeys.put("layout/fragment_quiz_master_0", com.evnorio.codedelaroute.R.layout.fragment_quiz_master);
      sKeys.put("layout/fragment_quiz_session_0", com.evnorio.codedelaroute.R.layout.fragment_quiz_session);
      sKeys.put("layout/fragment_setting_0", com.evnorio.codedelaroute.R.layout.fragment_setting);
      sKeys.put("layout/fragment_splash_0", com.evnorio.codedelaroute.R.layout.fragment_splash);
      sKeys.put("layout/fragment_user_master_0", com.evnorio.codedelaroute.R.layout.fragment_user_master);
      sKeys.put("layout/fragment_user_stat_all_argument_0", com.evnorio.codedelaroute.R.layout.fragment_user_stat_all_argument);
      sKeys.put("layout/fragment_user_stat_all_sheet_0", com.evnorio.codedelaroute.R.layout.fragment_user_stat_all_sheet);
      sKeys.put("layout/fragment_user_stat_master_0", com.evnorio.codedelaroute.R.layout.fragment_user_stat_master);
      sKeys.put("layout/item_answers_0", com.evnorio.codedelaroute.R.layout.item_answers);
      sKeys.put("layout/item_argument_0", com.evnorio.codedelaroute.R.layout.item_argument);
      sKeys.put("layout/item_category_0", com.evnorio.codedelaroute.R.layout.item_category);
      sKeys.put("layout/item_header_manual_paragraph_0", com.evnorio.codedelaroute.R.layout.item_header_manual_paragraph);
      sKeys.put("layout/item_image_full_0", com.evnorio.codedelaroute.R.layout.item_image_full);
      sKeys.put("layout/item_indicator_off_0", com.evnorio.codedelaroute.R.layout.item_indicator_off);
      sKeys.put("layout/item_indicator_on_0", com.evnorio.codedelaroute.R.layout.item_indicator_on);
      sKeys.put("layout/item_indicator_on_error_0", com.evnorio.codedelaroute.R.layout.item_indicator_on_error);
      sKeys.put("layout/item_manual_paragraph_0", com.evnorio.codedelaroute.R.layout.item_manual_paragraph);
      sKeys.put("layout/item_native_adv_0", com.evnorio.codedelaroute.R.layout.item_native_adv);
      sKeys.put("layout/item_quiz_evaluation_0", com.evnorio.codedelaroute.R.layout.item_quiz_evaluation);
      sKeys.put("layout/item_review_argument_0", com.evnorio.codedelaroute.R.layout.item_review_argument);
      sKeys.put("layout/item_review_on_playstore_0", com.evnorio.codedelaroute.R.layout.item_review_on_playstore);
      sKeys.put("layout/item_select_argument_0", com.evnorio.codedelaroute.R.layout.item_select_argument);
      sKeys.put("layout/item_sheet_0", com.evnorio.codedelaroute.R.layout.item_sheet);
      sKeys.put("layout/item_stat_category_0", com.evnorio.codedelaroute.R.layout.item_stat_category);
      sKeys.put("layout/item_stat_sheet_0", com.evnorio.codedelaroute.R.layout.item_stat_sheet);
      sKeys.put("layout/sheet_tab_scroll_view_0", com.evnorio.codedelaroute.R.layout.sheet_tab_scroll_view);
      sKeys.put("layout/splash_fragment_0", com.evnorio.codedelaroute.R.layout.splash_fragment);
      // Final entry. A duplicate key would overwrite an earlier resource id, so each tag string
      // appears once.
      sKeys.put("layout/view_recycler_0", com.evnorio.codedelaroute.R.layout.view_recycler);
    }
  }
}
