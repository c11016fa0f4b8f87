/*
 * Connects layout resources to their generated binding classes in both directions, and names the
 * bindable-property ids. Given a resource id and an inflated root view, getDataBinder looks the id
 * up in INTERNAL_LAYOUT_ID_LOOKUP to get a small local id, switches on it, checks that the view's
 * tag is the expected "layout/<name>_0" string, and only then constructs the binding. getLayoutId
 * goes the other way, from a tag string to the resource id, through InnerLayoutIdLookup.
 * convertBrIdToString reads InnerBrLookup, and collectDependencies adds the mapper from the
 * base-adapters library. All tables are filled once in static initializers and are only read
 * afterwards.
 */
package io.nekohasekai.sagernet;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import io.nekohasekai.sagernet.databinding.ActivityForgotBindingImpl;
import io.nekohasekai.sagernet.databinding.ActivityLoginBindingImpl;
import io.nekohasekai.sagernet.databinding.ActivityRecommendBindingImpl;
import io.nekohasekai.sagernet.databinding.ActivitySearchBindingImpl;
import io.nekohasekai.sagernet.databinding.ActivitySearchNewBindingImpl;
import io.nekohasekai.sagernet.databinding.ActivitySignBindingImpl;
import io.nekohasekai.sagernet.databinding.ActivityStartBindingImpl;
import io.nekohasekai.sagernet.databinding.ActivityTodayListBindingImpl;
import io.nekohasekai.sagernet.databinding.ActivityWebviewBindingImpl;
import io.nekohasekai.sagernet.databinding.CustomBubbleAttachPopupBindingImpl;
import io.nekohasekai.sagernet.databinding.DialogAppUpdateBindingImpl;
import io.nekohasekai.sagernet.databinding.DialogDisabledBindingImpl;
import io.nekohasekai.sagernet.databinding.DialogMineBindingImpl;
import io.nekohasekai.sagernet.databinding.DialogSwitchTipsBindingImpl;
import io.nekohasekai.sagernet.databinding.DialogTipsBindingImpl;
import io.nekohasekai.sagernet.databinding.DialogTodayTipsBindingImpl;
import io.nekohasekai.sagernet.databinding.FragmentControlBindingImpl;
import io.nekohasekai.sagernet.databinding.FragmentExtractBindingImpl;
import io.nekohasekai.sagernet.databinding.FragmentIpListBindingImpl;
import io.nekohasekai.sagernet.databinding.FragmentIpListNewBindingImpl;
import io.nekohasekai.sagernet.databinding.FragmentRegioListBindingImpl;
import io.nekohasekai.sagernet.databinding.ItemAreaBindingImpl;
import io.nekohasekai.sagernet.databinding.ItemRecommendCountryBindingImpl;
import io.nekohasekai.sagernet.databinding.ItemRecommendIpBindingImpl;
import io.nekohasekai.sagernet.databinding.ItemTodayListBindingImpl;
import io.nekohasekai.sagernet.databinding.LayoutMainV2BindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Maps each data-bound layout in this module to its binding class. The three tables
 * (INTERNAL_LAYOUT_ID_LOOKUP, the switch in getDataBinder, and InnerLayoutIdLookup) must list the
 * same 26 layouts, or a layout will resolve in one direction only.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local ids start at 1 because SparseIntArray.get returns 0 for an absent key, and getDataBinder
   * treats only values above 0 as known layouts.
   */
  private static final int LAYOUT_ACTIVITYFORGOT = 1;

  /**
   * Local ids only need to be distinct and positive, since they are used solely as switch labels
   * and table values, so 2 having no constant changes no lookup.
   */
  private static final int LAYOUT_ACTIVITYLOGIN = 3;

  private static final int LAYOUT_ACTIVITYRECOMMEND = 4;

  private static final int LAYOUT_ACTIVITYSEARCH = 5;

  private static final int LAYOUT_ACTIVITYSEARCHNEW = 6;

  private static final int LAYOUT_ACTIVITYSIGN = 7;

  private static final int LAYOUT_ACTIVITYSTART = 8;

  private static final int LAYOUT_ACTIVITYTODAYLIST = 9;

  private static final int LAYOUT_ACTIVITYWEBVIEW = 10;

  private static final int LAYOUT_CUSTOMBUBBLEATTACHPOPUP = 11;

  private static final int LAYOUT_DIALOGAPPUPDATE = 12;

  private static final int LAYOUT_DIALOGDISABLED = 13;

  private static final int LAYOUT_DIALOGMINE = 14;

  private static final int LAYOUT_DIALOGSWITCHTIPS = 15;

  private static final int LAYOUT_DIALOGTIPS = 16;

  private static final int LAYOUT_DIALOGTODAYTIPS = 17;

  private static final int LAYOUT_FRAGMENTCONTROL = 18;

  private static final int LAYOUT_FRAGMENTEXTRACT = 19;

  private static final int LAYOUT_FRAGMENTIPLIST = 20;

  private static final int LAYOUT_FRAGMENTIPLISTNEW = 21;

  private static final int LAYOUT_FRAGMENTREGIOLIST = 22;

  private static final int LAYOUT_ITEMAREA = 23;

  private static final int LAYOUT_ITEMRECOMMENDCOUNTRY = 24;

  private static final int LAYOUT_ITEMRECOMMENDIP = 25;

  private static final int LAYOUT_ITEMTODAYLIST = 26;

  /**
   * This is the highest local id, 27, although only 26 layouts are listed.
   */
  private static final int LAYOUT_LAYOUTMAINV2 = 27;

  /**
   * Keyed by the R.layout resource id, with the local id above as the value; its capacity of 27 is
   * only an initial size.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(27);

  static {
    // Runs once when the class is initialized, so for example getDataBinder(…, view,
    // R.layout.activity_login) later reads local id 3.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_forgot, LAYOUT_ACTIVITYFORGOT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_login, LAYOUT_ACTIVITYLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_recommend, LAYOUT_ACTIVITYRECOMMEND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_search, LAYOUT_ACTIVITYSEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_search_new, LAYOUT_ACTIVITYSEARCHNEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_sign, LAYOUT_ACTIVITYSIGN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_start, LAYOUT_ACTIVITYSTART);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_today_list, LAYOUT_ACTIVITYTODAYLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_webview, LAYOUT_ACTIVITYWEBVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.custom_bubble_attach_popup, LAYOUT_CUSTOMBUBBLEATTACHPOPUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_app_update, LAYOUT_DIALOGAPPUPDATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_disabled, LAYOUT_DIALOGDISABLED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_mine, LAYOUT_DIALOGMINE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_switch_tips, LAYOUT_DIALOGSWITCHTIPS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_tips, LAYOUT_DIALOGTIPS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_today_tips, LAYOUT_DIALOGTODAYTIPS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_control, LAYOUT_FRAGMENTCONTROL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_extract, LAYOUT_FRAGMENTEXTRACT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_ip_list, LAYOUT_FRAGMENTIPLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_ip_list_new, LAYOUT_FRAGMENTIPLISTNEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_regio_list, LAYOUT_FRAGMENTREGIOLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_area, LAYOUT_ITEMAREA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_recommend_country, LAYOUT_ITEMRECOMMENDCOUNTRY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_recommend_ip, LAYOUT_ITEMRECOMMENDIP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_today_list, LAYOUT_ITEMTODAYLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_main_v2, LAYOUT_LAYOUTMAINV2);
  }

  /**
   * The data binding runtime also takes up the mappers listed here, so the base-adapters mapper is
   * used alongside this one.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // The list is sized for its single entry.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Translates a bindable-property id into its name through InnerBrLookup.
   */
  @Override
  public String convertBrIdToString(final int localId) {
    // SparseArray.get returns null for an id outside 0 to 2, so an unknown id yields null and no
    // exception is thrown.
    return InnerBrLookup.sKeys.get(localId);
  }

  /**
   * Builds the binding for a single-root layout. Trace: layoutId R.layout.dialog_tips maps to
   * local id 16, and if the view's tag is "layout/dialog_tips_0" the result is a new
   * DialogTipsBindingImpl.
   */
  @Override
  public ViewDataBinding getDataBinder(final DataBindingComponent bindingComponent,
      final View view, final int layoutId) {
    // A resource id that is not in the table gives 0, which skips straight to the final return
    // null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only after the layout is known to be data-bound here, so views from other
      // layouts never reach this check.
      final Object tag = view.getTag();
      // For a known layout a missing tag is treated as an error rather than as "not handled", so
      // the method throws instead of returning null.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case accepts exactly one tag string, the one that InnerLayoutIdLookup stores for the
      // same layout.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYFORGOT: {
          // equals is called on the literal, so a tag that is not a String simply fails the
          // comparison and falls into the throw below.
          if("layout/activity_forgot_0".equals(tag)) {
            return new ActivityForgotBindingImpl(bindingComponent, view);
          }
          // A tag from a different layout, or one with a suffix other than _0, ends up here and
          // raises IllegalArgumentException carrying the received tag.
          throw new IllegalArgumentException("The tag for activity_forgot is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLOGIN: {
          if("layout/activity_login_0".equals(tag)) {
            return new ActivityLoginBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_login is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYRECOMMEND: {
          if("layout/activity_recommend_0".equals(tag)) {
            return new ActivityRecommendBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_recommend is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSEARCH: {
          if("layout/activity_search_0".equals(tag)) {
            return new ActivitySearchBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_search is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSEARCHNEW: {
          if("layout/activity_search_new_0".equals(tag)) {
            return new ActivitySearchNewBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_search_new is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSIGN: {
          if("layout/activity_sign_0".equals(tag)) {
            return new ActivitySignBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_sign is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSTART: {
          if("layout/activity_start_0".equals(tag)) {
            return new ActivityStartBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_start is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYTODAYLIST: {
          if("layout/activity_today_list_0".equals(tag)) {
            return new ActivityTodayListBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_today_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYWEBVIEW: {
          if("layout/activity_webview_0".equals(tag)) {
            return new ActivityWebviewBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_webview is invalid. Received: " + tag);
        }
        case  LAYOUT_CUSTOMBUBBLEATTACHPOPUP: {
          if("layout/custom_bubble_attach_popup_0".equals(tag)) {
            return new CustomBubbleAttachPopupBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for custom_bubble_attach_popup is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGAPPUPDATE: {
          if("layout/dialog_app_update_0".equals(tag)) {
            return new DialogAppUpdateBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for dialog_app_update is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGDISABLED: {
          if("layout/dialog_disabled_0".equals(tag)) {
            return new DialogDisabledBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for dialog_disabled is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGMINE: {
          if("layout/dialog_mine_0".equals(tag)) {
            return new DialogMineBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for dialog_mine is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGSWITCHTIPS: {
          if("layout/dialog_switch_tips_0".equals(tag)) {
            return new DialogSwitchTipsBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for dialog_switch_tips is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGTIPS: {
          if("layout/dialog_tips_0".equals(tag)) {
            return new DialogTipsBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for dialog_tips is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGTODAYTIPS: {
          if("layout/dialog_today_tips_0".equals(tag)) {
            return new DialogTodayTipsBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for dialog_today_tips is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCONTROL: {
          if("layout/fragment_control_0".equals(tag)) {
            return new FragmentControlBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_control is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTEXTRACT: {
          if("layout/fragment_extract_0".equals(tag)) {
            return new FragmentExtractBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_extract is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTIPLIST: {
          if("layout/fragment_ip_list_0".equals(tag)) {
            return new FragmentIpListBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_ip_list is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTIPLISTNEW: {
          if("layout/fragment_ip_list_new_0".equals(tag)) {
            return new FragmentIpListNewBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_ip_list_new is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTREGIOLIST: {
          if("layout/fragment_regio_list_0".equals(tag)) {
            return new FragmentRegioListBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_regio_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMAREA: {
          if("layout/item_area_0".equals(tag)) {
            return new ItemAreaBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_area is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMRECOMMENDCOUNTRY: {
          if("layout/item_recommend_country_0".equals(tag)) {
            return new ItemRecommendCountryBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_recommend_country is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMRECOMMENDIP: {
          if("layout/item_recommend_ip_0".equals(tag)) {
            return new ItemRecommendIpBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_recommend_ip is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMTODAYLIST: {
          if("layout/item_today_list_0".equals(tag)) {
            return new ItemTodayListBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_today_list is invalid. Received: " + tag);
        }
        // The last case follows the same pattern as the others: local id 27 requires the tag
        // "layout/layout_main_v2_0".
        case  LAYOUT_LAYOUTMAINV2: {
          if("layout/layout_main_v2_0".equals(tag)) {
            return new LayoutMainV2BindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for layout_main_v2 is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when layoutId is absent from INTERNAL_LAYOUT_ID_LOOKUP, because every case in
    // the switch either returns or throws.
    return null;
  }

  /**
   * Reverse lookup from a view tag to a layout resource id, for example "layout/item_area_0" gives
   * R.layout.item_area.
   */
  @Override
  public int getLayoutId(String tag) {
    // 0 is never a valid Android resource id, so it serves as the "not found" result both for a
    // null tag and for an unknown one.
    if (tag == null) {
      return 0;
    }
    // HashMap.get would accept a null key, but the check above already returns early for null.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // Unboxing tmpVal when it is null would throw NullPointerException, which is why the null case
    // is handled before the value is returned.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Variant for a layout whose content is spread over several root views, with views[0] holding
   * the tag.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views,
      int layoutId) {
    // A null or empty array returns null before any lookup, so views[0] below is always present.
    if(views == null || views.length == 0) {
      return null;
    }
    // Uses the same resource-to-local-id table and the same 0-means-absent rule as the single-view
    // overload.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // For a known layout only the presence of the first view's tag is checked; the tag is not
      // compared with any expected string.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    // Every path that does not throw ends here, because this overload has no case that constructs
    // a binding.
    return null;
  }

  /**
   * Id-to-name table for bindable properties, read only by convertBrIdToString.
   */
  public static class InnerBrLookup {
    /**
     * The initial capacity matches the three entries put below.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(3);

    static {
      // The keys must equal the BR constants BR._all, BR.app and BR.ip, or convertBrIdToString
      // returns the wrong name or null.
      sKeys.put(0, "_all");
      sKeys.put(1, "app");
      sKeys.put(2, "ip");
    }

    /**
     * The private constructor leaves the static table as the only use of this class.
     */
    private InnerBrLookup() {
    }
  }

  /**
   * Maps tag strings to layout resource ids, read only by getLayoutId.
   */
  public static class InnerLayoutIdLookup {
    /**
     * The capacity equals the 26 layouts. A HashMap resizes past its load factor, so adding
     * entries stays correct.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(27);

    static {
      // Each key is "layout/" plus the layout's resource name plus "_0", which is the same literal
      // that the matching switch case in getDataBinder compares against.
      sKeys.put("layout/activity_forgot_0", R.layout.activity_forgot);
      sKeys.put("layout/activity_login_0", R.layout.activity_login);
      sKeys.put("layout/activity_recommend_0", R.layout.activity_recommend);
      sKeys.put("layout/activity_search_0", R.layout.activity_search);
      sKeys.put("layout/activity_search_new_0", R.layout.activity_search_new);
      sKeys.put("layout/activity_sign_0", R.layout.activity_sign);
      sKeys.put("layout/activity_start_0", R.layout.activity_start);
      sKeys.put("layout/activity_today_list_0", R.layout.activity_today_list);
      sKeys.put("layout/activity_webview_0", R.layout.activity_webview);
      sKeys.put("layout/custom_bubble_attach_popup_0", R.layout.custom_bubble_attach_popup);
      sKeys.put("layout/dialog_app_update_0", R.layout.dialog_app_update);
      sKeys.put("layout/dialog_disabled_0", R.layout.dialog_disabled);
      sKeys.put("layout/dialog_mine_0", R.layout.dialog_mine);
      sKeys.put("layout/dialog_switch_tips_0", R.layout.dialog_switch_tips);
      sKeys.put("layout/dialog_tips_0", R.layout.dialog_tips);
      sKeys.put("layout/dialog_today_tips_0", R.layout.dialog_today_tips);
      sKeys.put("layout/fragment_control_0", R.layout.fragment_control);
      sKeys.put("layout/fragment_extract_0", R.layout.fragment_extract);
      sKeys.put("layout/fragment_ip_list_0", R.layout.fragment_ip_list);
      sKeys.put("layout/fragment_ip_list_new_0", R.layout.fragment_ip_list_new);
      sKeys.put("layout/fragment_regio_list_0", R.layout.fragment_regio_list);
      sKeys.put("layout/item_area_0", R.layout.item_area);
      sKeys.put("layout/item_recommend_country_0", R.layout.item_recommend_country);
      sKeys.put("layout/item_recommend_ip_0", R.layout.item_recommend_ip);
      sKeys.put("layout/item_today_list_0", R.layout.item_today_list);
      // The last pair, "layout/layout_main_v2_0" and R.layout.layout_main_v2, matches the last
      // entry of INTERNAL_LAYOUT_ID_LOOKUP.
      sKeys.put("layout/layout_main_v2_0", R.layout.layout_main_v2);
    }

    /**
     * The private constructor prevents instances, so the table is reached only through the static
     * field.
     */
    private InnerLayoutIdLookup() {
    }
  }
}
