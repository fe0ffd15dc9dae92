/*
 * Maps layout resources to the data-binding classes that wrap their root views. A layout resource
 * id is first turned into a small local number by a static sparse table. A switch on that number
 * then checks the root view's tag string and builds the matching binding from the component and
 * view. getLayoutId goes the other way, from a tag string to a layout id, through a hash map that
 * is filled on first use. collectDependencies names two further mappers. The local constants, both
 * tables and the switch cases must change together, because each layout appears once in each of
 * them.
 */
package com.android.consumerapp;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.databinding.AlertFragmentBinding;
import app.databinding.AlertItemBinding2;
import app.databinding.AlertItemBinding3;
import app.databinding.BottomNavBinding2;
import app.databinding.CityMapBinding;
import app.databinding.CityPlacesItemBinding;
import app.databinding.DialogButtonsBindingImpl;
import app.databinding.EditProfileBinding;
import app.databinding.EulaBinding;
import app.databinding.ExtraDataItemBinding;
import app.databinding.FragmentContainerBinding;
import app.databinding.FragmentContainerBinding4;
import app.databinding.FragmentContainerBindingImpl;
import app.databinding.GeofenceItemBindingImpl;
import app.databinding.LoginFormBindingImpl;
import app.databinding.MainPanelBinding;
import app.databinding.NotificationItemBinding;
import app.databinding.OnboardingBinding;
import app.databinding.OnboardingBinding2;
import app.databinding.OnboardingBinding3;
import app.databinding.OnboardingBinding4;
import app.databinding.OnboardingFormBindingImpl;
import app.databinding.OnboardingNestedBinding;
import app.databinding.PlaceCardBindingImpl;
import app.databinding.PlacesBusinessBindingImpl;
import app.databinding.PlanDetailsBinding;
import app.databinding.ProfileDetailsBinding;
import app.databinding.RecallListBinding;
import app.databinding.SecondaryAccountsBinding;
import app.databinding.SecuritySettingsBinding;
import app.databinding.ServiceHistoryBindingImpl;
import app.databinding.ServiceHistoryDetailBindingImpl;
import app.databinding.SettingsBinding2;
import app.databinding.SubscriptionExpiredBindingImpl;
import app.databinding.SubscriptionInfoBinding2;
import app.databinding.SupportBindingImpl;
import app.databinding.SupportItemBinding;
import app.databinding.TextClickBinding;
import app.databinding.TextClickBinding2;
import app.databinding.ThemeActivityBinding;
import app.databinding.ThemeSelectionBinding;
import app.databinding.TimerCardBindingImpl;
import app.databinding.ToolbarCoordinatorBinding;
import app.databinding.TripDetailBindingImpl;
import app.databinding.TripEventBindingImpl;
import app.databinding.TripLineBindingImpl;
import app.databinding.VehicleCardBinding;
import app.databinding.WebViewBindingImpl;
import app.databinding.ActivityMaintenanceScheduleBinding;
import app.databinding.ActivitySplashScreenBinding;
import app.databinding.AlertHistoryBinding;
import app.databinding.AlertsListBinding;
import app.databinding.AnnouncementDetailBinding2;
import app.databinding.AnnouncementItemBinding2;
import app.databinding.AnnouncementListBindingImpl;
import app.databinding.AssetDetailsBinding;
import app.databinding.AssetSheetBinding;
import app.databinding.CampaignAlertBinding2;
import app.databinding.ClickableRowBinding;
import app.databinding.ComposeHostBinding2;
import app.databinding.DealerInfoBinding;
import app.databinding.DealerInfoBinding2;
import app.databinding.DealerInfoBindingImpl;
import app.databinding.DividedTextBindingImpl;
import app.databinding.DriveStatsBinding;
import app.databinding.EditContactBindingImpl;
import app.databinding.EventMarkerBinding;
import app.databinding.ExpandCollapseBinding;
import app.databinding.ExpandCollapseBinding2;
import app.databinding.ExpiryTimeBinding;
import app.databinding.FabMenuBindingImpl;
import app.databinding.FormBindingImpl;
import app.databinding.FragmentHomeBinding;
import app.databinding.GeofenceBinding;
import app.databinding.ImageBindingImpl;
import app.databinding.LabelsBindingImpl;
import app.databinding.LinearLayoutBinding;
import app.databinding.MaintenanceBinding;
import app.databinding.MaintenanceBinding2;
import app.databinding.MediumTextBinding;
import app.databinding.NoDeviceBinding;
import app.databinding.PoliceStationBinding;
import app.databinding.ProfileBinding;
import app.databinding.ProgressTextBinding;
import app.databinding.RecallBinding;
import app.databinding.RecallCardBinding;
import app.databinding.RecallDealerBinding;
import app.databinding.RecallHeaderBinding;
import app.databinding.RecoveryLinkBinding;
import app.databinding.RecyclerBinding2;
import app.databinding.RecyclerLayoutBinding;
import app.databinding.RecyclerListBindingImpl;
import app.databinding.RefreshListBindingImpl;
import app.databinding.RegularTextBinding;
import app.databinding.RegularTextBinding2;
import app.databinding.ReportFlipperBinding;
import app.databinding.SearchViewBinding;
import app.databinding.ServiceDetailBinding;
import app.databinding.ServiceHistoryBinding2;
import app.databinding.ServiceHistoryBinding3;
import app.databinding.ServiceItemNamesBinding;
import app.databinding.ServiceListBinding;
import app.databinding.ServiceParentBindingImpl;
import app.databinding.ServiceStatusBinding;
import app.databinding.SeverityProgressBinding;
import app.databinding.SubscriptionBinding;
import app.databinding.SubscriptionInfoBinding;
import app.databinding.SwipeListBindingImpl;
import app.databinding.TextPairBinding;
import app.databinding.TitleSubtitleBinding;
import app.databinding.TitleSubtitleBinding2;
import app.databinding.ToolbarBinding;
import app.databinding.ToolbarBinding3;
import app.databinding.ToolbarBinding5;
import app.databinding.ToolbarBinding7;
import app.databinding.ToolbarLabelsBinding;
import app.databinding.ToolbarTextBinding;
import app.databinding.TripInfoBindingImpl;
import app.databinding.TripTabsBinding;
import app.databinding.VehicleDetailsBinding;
import app.databinding.VehicleDetailsBinding2;
import app.databinding.VehicleRecoveryBinding;

import com.spireon.kahu.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Implements the library's mapper contract with three lookups: from a tag to a layout id, from a
 * layout id plus a view to a binding, and the list of dependent mappers. It holds no instance
 * state, and both lookup tables are static and filled once. Any number of instances therefore read
 * the same data, and creating one costs nothing beyond the object itself.
 */
public class DataBinderMapperImpl extends androidx.databinding.DataBinderMapper {

    /**
     * Local ids run from 1 to 126 with no gaps, one for each layout this mapper can bind. Zero is
     * never used, because SparseIntArray.get returns 0 for a key it does not hold, and
     * getDataBinder relies on that 0 to mean an unknown layout. A new layout needs the next free
     * number here, a put in the static block, a switch case and an sKeys entry, or it will bind to
     * nothing or fail to resolve its tag.
     */
    private static final int LAYOUT_ACCOUNTITEMROW = 1;

    private static final int LAYOUT_ACCOUNTSELECTIONITEM = 2;

    /**
     * Numbers 3 to 35 cover the layouts whose names begin with activity_, in alphabetical order of
     * those names. The order only makes the lists easier to read, because the values are compared
     * for equality and are never iterated or ranged over.
     */
    private static final int LAYOUT_ACTIVITYACCOUNT = 3;

    private static final int LAYOUT_ACTIVITYALERTLOCATION = 4;

    private static final int LAYOUT_ACTIVITYALERTSSETTING = 5;

    private static final int LAYOUT_ACTIVITYBILLING = 6;

    private static final int LAYOUT_ACTIVITYEDITPROFILE = 7;

    private static final int LAYOUT_ACTIVITYEULA = 8;

    private static final int LAYOUT_ACTIVITYFORGOTPASSWORD = 9;

    private static final int LAYOUT_ACTIVITYFORGOTPIN = 10;

    private static final int LAYOUT_ACTIVITYFRAGMENTWRAPPER = 11;

    private static final int LAYOUT_ACTIVITYHELP = 12;

    private static final int LAYOUT_ACTIVITYHOMENEW = 13;

    private static final int LAYOUT_ACTIVITYMAINTENANCESCHEDULE = 14;

    private static final int LAYOUT_ACTIVITYPLACESCITY = 15;

    private static final int LAYOUT_ACTIVITYPLACESVISITS = 16;

    private static final int LAYOUT_ACTIVITYPROFILE = 17;

    private static final int LAYOUT_ACTIVITYRECALLDETAILS = 18;

    private static final int LAYOUT_ACTIVITYRECALLNOTICELIST = 19;

    private static final int LAYOUT_ACTIVITYRESETPASSWORD = 20;

    /**
     * The serivice spelling here matches the R.layout field and the tag strings in the switch and
     * in sKeys. All of them have to stay identical, or the tag comparison or the sKeys lookup for
     * this layout stops matching.
     */
    private static final int LAYOUT_ACTIVITYSERIVICEHISTORY = 21;

    private static final int LAYOUT_ACTIVITYSERIVICEHISTORYDETAIL = 22;

    private static final int LAYOUT_ACTIVITYSIGNIN = 23;

    private static final int LAYOUT_ACTIVITYSIGNUPSTEPONE = 24;

    private static final int LAYOUT_ACTIVITYSIGNUPSTEPTHREE = 25;

    private static final int LAYOUT_ACTIVITYSIGNUPSTEPTWO = 26;

    private static final int LAYOUT_ACTIVITYSPLASHSCREEN = 27;

    private static final int LAYOUT_ACTIVITYSUBSCRIPTIONEXPIRED = 28;

    private static final int LAYOUT_ACTIVITYSUPPORT = 29;

    private static final int LAYOUT_ACTIVITYTHEME = 30;

    private static final int LAYOUT_ACTIVITYTRIPTIMELINE = 31;

    private static final int LAYOUT_ACTIVITYVEHICLERECOVERY = 32;

    private static final int LAYOUT_ACTIVITYWEBVIEW = 33;

    private static final int LAYOUT_ACTIVITYWELCOMESCREEN = 34;

    private static final int LAYOUT_ACTIVITYWFACCOUNT = 35;

    /**
     * Numbers 36 to 48 cover the adapter_ layouts, again in name order, and their cases sit
     * together in the switch in the same order.
     */
    private static final int LAYOUT_ADAPTERALERTHISTORY = 36;

    private static final int LAYOUT_ADAPTERALERTHISTORYHOMESCREEN = 37;

    private static final int LAYOUT_ADAPTERBUSINESSPLACES = 38;

    private static final int LAYOUT_ADAPTERCITYPLACES = 39;

    private static final int LAYOUT_ADAPTERFOLLOWMEEXPIRYTIME = 40;

    private static final int LAYOUT_ADAPTERGEOFENCES = 41;

    private static final int LAYOUT_ADAPTERMOVINGITEM = 42;

    private static final int LAYOUT_ADAPTERPLACES = 43;

    private static final int LAYOUT_ADAPTERRECALLNOTICELIST = 44;

    private static final int LAYOUT_ADAPTERSUPPORT = 45;

    private static final int LAYOUT_ADAPTERTHEME = 46;

    private static final int LAYOUT_ADAPTERTIMELINE = 47;

    private static final int LAYOUT_ADAPTERTRIPS = 48;

    /**
     * Numbers 49 to 56 hold the layouts whose names fall alphabetically between the adapter_ block
     * and the fragment_ block.
     */
    private static final int LAYOUT_ALERTBOTTOMDETAILS = 49;

    private static final int LAYOUT_APPALERTBANNER = 50;

    private static final int LAYOUT_CONTENTBOTTOMSHEET = 51;

    private static final int LAYOUT_DIALOGFOLLOWMEBOTTOMSHEET = 52;

    private static final int LAYOUT_DIALOGFOLLOWMEEXPIRYTIME = 53;

    private static final int LAYOUT_DIALOGVERIFYCONTACTINFO = 54;

    private static final int LAYOUT_DRIVESHIFTLAYOUT = 55;

    private static final int LAYOUT_EMPTYANNOUNCEMENTVIEW = 56;

    /**
     * Numbers 57 to 86 hold the fragment_ layouts. The one exception is fragment_whats_new, which
     * was given 125 and sits at the end of the list instead of in name order.
     */
    private static final int LAYOUT_FRAGMENTACCOUNT = 57;

    private static final int LAYOUT_FRAGMENTACCOUNTSELECTIONBOTTOMSHEET = 58;

    private static final int LAYOUT_FRAGMENTALERTS = 59;

    private static final int LAYOUT_FRAGMENTALERTSINHOME = 60;

    private static final int LAYOUT_FRAGMENTBASEMAP = 61;

    private static final int LAYOUT_FRAGMENTDASHBOARD = 62;

    private static final int LAYOUT_FRAGMENTDASHBOARDMAPS = 63;

    private static final int LAYOUT_FRAGMENTDETAILS = 64;

    private static final int LAYOUT_FRAGMENTGEOFENCE = 65;

    private static final int LAYOUT_FRAGMENTMAINTENANCEEMPTYCARD = 66;

    private static final int LAYOUT_FRAGMENTMAP = 67;

    private static final int LAYOUT_FRAGMENTMYDEALER = 68;

    private static final int LAYOUT_FRAGMENTNORMALMAINTENANCE = 69;

    private static final int LAYOUT_FRAGMENTPARTNERLINKHOME = 70;

    private static final int LAYOUT_FRAGMENTPLACES = 71;

    private static final int LAYOUT_FRAGMENTRECALLCARDHOME = 72;

    private static final int LAYOUT_FRAGMENTRECALLCONTENTCARDHOME = 73;

    private static final int LAYOUT_FRAGMENTRECALLNOTICELIST = 74;

    private static final int LAYOUT_FRAGMENTSERVICEHISTORY = 75;

    private static final int LAYOUT_FRAGMENTSERVICEHISTORYDETAIL = 76;

    private static final int LAYOUT_FRAGMENTSERVICEHISTORYHOMEEMPTYCARD = 77;

    private static final int LAYOUT_FRAGMENTSEVEREMAINTENANCE = 78;

    private static final int LAYOUT_FRAGMENTSUBSCRIPTIONINFO = 79;

    private static final int LAYOUT_FRAGMENTSUBSCRIPTIONLOCKOUT = 80;

    private static final int LAYOUT_FRAGMENTSVRCARDHOME = 81;

    private static final int LAYOUT_FRAGMENTTIMELINE = 82;

    private static final int LAYOUT_FRAGMENTTRIPACTIVITY = 83;

    private static final int LAYOUT_FRAGMENTTRIPS = 84;

    private static final int LAYOUT_FRAGMENTVEHICLERECOVERY = 85;

    private static final int LAYOUT_FRAGMENTVEHICLEVALUATIONCARDHOME = 86;

    /**
     * Numbers 87 to 124 continue alphabetically from general_announcement_view through
     * vr_recovery_link, covering the item_, layout_, toolbar_ and other layouts.
     */
    private static final int LAYOUT_GENERALANNOUNCEMENTVIEW = 87;

    private static final int LAYOUT_HEADERANNOUNCEMENTVIEW = 88;

    private static final int LAYOUT_HOMESCREENHEADER = 89;

    private static final int LAYOUT_ITEMMAINTENANCECHILDLEVELONE = 90;

    private static final int LAYOUT_ITEMMAINTENANCECHILDLEVELTHREE = 91;

    private static final int LAYOUT_ITEMMAINTENANCECHILDLEVELTWO = 92;

    private static final int LAYOUT_ITEMMAINTENANCEGROUP = 93;

    private static final int LAYOUT_ITEMRECALLCHILDTYPE1 = 94;

    private static final int LAYOUT_ITEMRECALLCHILDTYPE2 = 95;

    private static final int LAYOUT_ITEMRECALLGROUP = 96;

    private static final int LAYOUT_LAYOUTALERTMARKER = 97;

    private static final int LAYOUT_LAYOUTAPPRATING = 98;

    private static final int LAYOUT_LAYOUTCAMPAIGNPOPUP = 99;

    /**
     * The constant keeps the plain layout name, but the tag this layout's case expects carries a
     * layout-v21 folder prefix instead of layout.
     */
    private static final int LAYOUT_LAYOUTCUSTOMPROGRESSDIALOG = 100;

    private static final int LAYOUT_LAYOUTRENEWALFEATURECONNECT = 101;

    private static final int LAYOUT_LAYOUTRENEWALFEATUREPROTECT = 102;

    private static final int LAYOUT_LAYOUTRENEWALFEATUREUNDERSTAND = 103;

    private static final int LAYOUT_LAYOUTSELECTEDEVENTMARKER = 104;

    private static final int LAYOUT_LKLBOTTOMLAYOUT = 105;

    private static final int LAYOUT_LOADINGANNOUNCEMENTVIEW = 106;

    private static final int LAYOUT_MAINTENANCEBOTTOMSHEET = 107;

    private static final int LAYOUT_MULTIACCOUNTROWITEM = 108;

    private static final int LAYOUT_NODEVICEINSTALLBANNER = 109;

    private static final int LAYOUT_PARTIALSALESCARD = 110;

    private static final int LAYOUT_RECALLPROGRESSBAR = 111;

    private static final int LAYOUT_SEARCHTOOLBARNEW = 112;

    private static final int LAYOUT_SERVICEANNOUNCEMENTVIEW = 113;

    private static final int LAYOUT_SERVICEHISTORYCHILDVIEW = 114;

    private static final int LAYOUT_SERVICEHISTORYROOTVIEW = 115;

    private static final int LAYOUT_TOOLBAR = 116;

    private static final int LAYOUT_TOOLBARHOME = 117;

    private static final int LAYOUT_TOOLBARMAP = 118;

    private static final int LAYOUT_TOOLBARONBOARDING = 119;

    private static final int LAYOUT_TOOLBARTRIP = 120;

    private static final int LAYOUT_TOOLBARVIEWNEW = 121;

    private static final int LAYOUT_VRCONTACTPOLICE = 122;

    private static final int LAYOUT_VRINFONEEDEDSUPPORT = 123;

    private static final int LAYOUT_VRRECOVERYLINK = 124;

    /**
     * Numbers 125 and 126 come after vr_recovery_link and break the name order. Nothing depends on
     * that order. A new layout must still take an unused number, here 127. Reusing an existing
     * value would make the switch fail to compile with a duplicate case label.
     */
    private static final int LAYOUT_FRAGMENTWHATSNEW = 125;

    private static final int LAYOUT_ITEMWHATSNEW = 126;

    /**
     * Maps each R.layout id to its local number. The constructor argument is only an initial
     * capacity: 126 entries are put, and the array grows beyond 124 by itself. Keys are kept
     * sorted, so each get is a binary search over the layout ids rather than a hash lookup.
     */
    private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(124);

    static {
        // Runs once, when the class is initialised, before any method can read the table. Each put
        // pairs an R.layout field with the constant that has the same stem. Crossing a pair sends
        // views to the wrong case. For example, pairing R.layout.activity_eula with the value 6
        // would make an eula view's tag "layout/activity_eula_0" be compared with
        // "layout/activity_billing_0", which fails and throws IllegalArgumentException.
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.account_item_row, LAYOUT_ACCOUNTITEMROW);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.account_selection_item, LAYOUT_ACCOUNTSELECTIONITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_account, LAYOUT_ACTIVITYACCOUNT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_alert_location, LAYOUT_ACTIVITYALERTLOCATION);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_alerts_setting, LAYOUT_ACTIVITYALERTSSETTING);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_billing, LAYOUT_ACTIVITYBILLING);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_edit_profile, LAYOUT_ACTIVITYEDITPROFILE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_eula, LAYOUT_ACTIVITYEULA);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_forgot_password, LAYOUT_ACTIVITYFORGOTPASSWORD);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_forgot_pin, LAYOUT_ACTIVITYFORGOTPIN);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_fragment_wrapper, LAYOUT_ACTIVITYFRAGMENTWRAPPER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_help, LAYOUT_ACTIVITYHELP);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_home_new, LAYOUT_ACTIVITYHOMENEW);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_maintenance_schedule, LAYOUT_ACTIVITYMAINTENANCESCHEDULE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_places_city, LAYOUT_ACTIVITYPLACESCITY);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_places_visits, LAYOUT_ACTIVITYPLACESVISITS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_profile, LAYOUT_ACTIVITYPROFILE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_recall_details, LAYOUT_ACTIVITYRECALLDETAILS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_recall_notice_list, LAYOUT_ACTIVITYRECALLNOTICELIST);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_reset_password, LAYOUT_ACTIVITYRESETPASSWORD);
        // This put and the next both keep the serivice spelling of the layout file names, matching
        // the constants they pair with.
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_serivice_history, LAYOUT_ACTIVITYSERIVICEHISTORY);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_serivice_history_detail, LAYOUT_ACTIVITYSERIVICEHISTORYDETAIL);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_signin, LAYOUT_ACTIVITYSIGNIN);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_signup_step_one, LAYOUT_ACTIVITYSIGNUPSTEPONE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_signup_step_three, LAYOUT_ACTIVITYSIGNUPSTEPTHREE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_signup_step_two, LAYOUT_ACTIVITYSIGNUPSTEPTWO);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_splash_screen, LAYOUT_ACTIVITYSPLASHSCREEN);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_subscription_expired, LAYOUT_ACTIVITYSUBSCRIPTIONEXPIRED);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_support, LAYOUT_ACTIVITYSUPPORT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_theme, LAYOUT_ACTIVITYTHEME);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_trip_timeline, LAYOUT_ACTIVITYTRIPTIMELINE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_vehicle_recovery, LAYOUT_ACTIVITYVEHICLERECOVERY);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_webview, LAYOUT_ACTIVITYWEBVIEW);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_welcome_screen, LAYOUT_ACTIVITYWELCOMESCREEN);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_wf_account, LAYOUT_ACTIVITYWFACCOUNT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.adapter_alert_history, LAYOUT_ADAPTERALERTHISTORY);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.adapter_alert_history_home_screen, LAYOUT_ADAPTERALERTHISTORYHOMESCREEN);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.adapter_business_places, LAYOUT_ADAPTERBUSINESSPLACES);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.adapter_city_places, LAYOUT_ADAPTERCITYPLACES);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.adapter_follow_me_expiry_time, LAYOUT_ADAPTERFOLLOWMEEXPIRYTIME);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.adapter_geo_fences, LAYOUT_ADAPTERGEOFENCES);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.adapter_moving_item, LAYOUT_ADAPTERMOVINGITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.adapter_places, LAYOUT_ADAPTERPLACES);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.adapter_recall_notice_list, LAYOUT_ADAPTERRECALLNOTICELIST);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.adapter_support, LAYOUT_ADAPTERSUPPORT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.adapter_theme, LAYOUT_ADAPTERTHEME);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.adapter_timeline, LAYOUT_ADAPTERTIMELINE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.adapter_trips, LAYOUT_ADAPTERTRIPS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.alert_bottom_details, LAYOUT_ALERTBOTTOMDETAILS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.app_alert_banner, LAYOUT_APPALERTBANNER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.content_bottom_sheet, LAYOUT_CONTENTBOTTOMSHEET);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_follow_me_bottom_sheet, LAYOUT_DIALOGFOLLOWMEBOTTOMSHEET);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_follow_me_expiry_time, LAYOUT_DIALOGFOLLOWMEEXPIRYTIME);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_verify_contact_info, LAYOUT_DIALOGVERIFYCONTACTINFO);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.drive_shift_layout, LAYOUT_DRIVESHIFTLAYOUT);
        // Every value put here lies between 1 and 126. That range is why getDataBinder can treat
        // any result above zero as a known layout.
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.empty_announcement_view, LAYOUT_EMPTYANNOUNCEMENTVIEW);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_account, LAYOUT_FRAGMENTACCOUNT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_account_selection_bottomsheet, LAYOUT_FRAGMENTACCOUNTSELECTIONBOTTOMSHEET);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_alerts, LAYOUT_FRAGMENTALERTS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_alerts_in_home, LAYOUT_FRAGMENTALERTSINHOME);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_base_map, LAYOUT_FRAGMENTBASEMAP);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_dashboard, LAYOUT_FRAGMENTDASHBOARD);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_dashboard_maps, LAYOUT_FRAGMENTDASHBOARDMAPS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_details, LAYOUT_FRAGMENTDETAILS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_geo_fence, LAYOUT_FRAGMENTGEOFENCE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_maintenance_empty_card, LAYOUT_FRAGMENTMAINTENANCEEMPTYCARD);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_map, LAYOUT_FRAGMENTMAP);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_my_dealer, LAYOUT_FRAGMENTMYDEALER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_normal_maintenance, LAYOUT_FRAGMENTNORMALMAINTENANCE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_partner_link_home, LAYOUT_FRAGMENTPARTNERLINKHOME);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_places, LAYOUT_FRAGMENTPLACES);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_recall_card_home, LAYOUT_FRAGMENTRECALLCARDHOME);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_recall_content_card_home, LAYOUT_FRAGMENTRECALLCONTENTCARDHOME);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_recall_notice_list, LAYOUT_FRAGMENTRECALLNOTICELIST);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_service_history, LAYOUT_FRAGMENTSERVICEHISTORY);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_service_history_detail, LAYOUT_FRAGMENTSERVICEHISTORYDETAIL);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_service_history_home_empty_card, LAYOUT_FRAGMENTSERVICEHISTORYHOMEEMPTYCARD);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_severe_maintenance, LAYOUT_FRAGMENTSEVEREMAINTENANCE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_subscription_info, LAYOUT_FRAGMENTSUBSCRIPTIONINFO);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_subscription_lock_out, LAYOUT_FRAGMENTSUBSCRIPTIONLOCKOUT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_svr_card_home, LAYOUT_FRAGMENTSVRCARDHOME);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_timeline, LAYOUT_FRAGMENTTIMELINE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_trip_activity, LAYOUT_FRAGMENTTRIPACTIVITY);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_trips, LAYOUT_FRAGMENTTRIPS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_vehicle_recovery, LAYOUT_FRAGMENTVEHICLERECOVERY);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_vehicle_valuation_card_home, LAYOUT_FRAGMENTVEHICLEVALUATIONCARDHOME);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.general_announcement_view, LAYOUT_GENERALANNOUNCEMENTVIEW);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.header_announcement_view, LAYOUT_HEADERANNOUNCEMENTVIEW);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.home_screen_header, LAYOUT_HOMESCREENHEADER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_maintenance_child_level_one, LAYOUT_ITEMMAINTENANCECHILDLEVELONE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_maintenance_child_level_three, LAYOUT_ITEMMAINTENANCECHILDLEVELTHREE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_maintenance_child_level_two, LAYOUT_ITEMMAINTENANCECHILDLEVELTWO);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_maintenance_group, LAYOUT_ITEMMAINTENANCEGROUP);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_recall_child_type_1, LAYOUT_ITEMRECALLCHILDTYPE1);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_recall_child_type_2, LAYOUT_ITEMRECALLCHILDTYPE2);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_recall_group, LAYOUT_ITEMRECALLGROUP);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_alert_marker, LAYOUT_LAYOUTALERTMARKER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_app_rating, LAYOUT_LAYOUTAPPRATING);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_campaign_popup, LAYOUT_LAYOUTCAMPAIGNPOPUP);
        // The key is the ordinary R.layout id. A resource id does not depend on which
        // configuration folder the file sits in, so only the tag string records the layout-v21
        // folder. The table needs no special handling for this layout.
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_custom_progress_dialog, LAYOUT_LAYOUTCUSTOMPROGRESSDIALOG);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_renewal_feature_connect, LAYOUT_LAYOUTRENEWALFEATURECONNECT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_renewal_feature_protect, LAYOUT_LAYOUTRENEWALFEATUREPROTECT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_renewal_feature_understand, LAYOUT_LAYOUTRENEWALFEATUREUNDERSTAND);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_selected_event_marker, LAYOUT_LAYOUTSELECTEDEVENTMARKER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.lkl_bottom_layout, LAYOUT_LKLBOTTOMLAYOUT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.loading_announcement_view, LAYOUT_LOADINGANNOUNCEMENTVIEW);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.maintenance_bottom_sheet, LAYOUT_MAINTENANCEBOTTOMSHEET);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.multi_account_row_item, LAYOUT_MULTIACCOUNTROWITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.no_device_install_banner, LAYOUT_NODEVICEINSTALLBANNER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.partial_sales_card, LAYOUT_PARTIALSALESCARD);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.recall_progressbar, LAYOUT_RECALLPROGRESSBAR);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.search_toolbar_new, LAYOUT_SEARCHTOOLBARNEW);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.service_announcement_view, LAYOUT_SERVICEANNOUNCEMENTVIEW);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.service_history_child_view, LAYOUT_SERVICEHISTORYCHILDVIEW);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.service_history_root_view, LAYOUT_SERVICEHISTORYROOTVIEW);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.toolbar, LAYOUT_TOOLBAR);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.toolbar_home, LAYOUT_TOOLBARHOME);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.toolbar_map, LAYOUT_TOOLBARMAP);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.toolbar_onboarding, LAYOUT_TOOLBARONBOARDING);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.toolbar_trip, LAYOUT_TOOLBARTRIP);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.toolbar_view_new, LAYOUT_TOOLBARVIEWNEW);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.vr_contact_police, LAYOUT_VRCONTACTPOLICE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.vr_info_needed_support, LAYOUT_VRINFONEEDEDSUPPORT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.vr_recovery_link, LAYOUT_VRRECOVERYLINK);
        // These last two puts pair the appended constants 125 and 126 with their layouts. Like
        // every put, they must come before any lookup, which the static initialiser guarantees.
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_whats_new, LAYOUT_FRAGMENTWHATSNEW);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_whats_new, LAYOUT_ITEMWHATSNEW);
    }

    /**
     * Returns the mappers this one depends on: the library's base-adapters mapper and the mapper
     * in the reusable package. The list is not cached. Each call builds a new list and new mapper
     * instances.
     */
    @Override
    public List<DataBinderMapper> collectDependencies() {
        // A capacity of 2 matches the two adds below, so the list never grows.
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
        // The names are fully qualified because three classes called DataBinderMapperImpl meet
        // here: this class and the two added to the list. A simple name would refer only to this
        // class.
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new com.spireon.android.reusable.DataBinderMapperImpl());
        return result;
    }

    /**
     * Builds the binding for one inflated root view. Unknown layout ids fall through to null. A
     * known layout requires a non-null tag that exactly equals the string expected for that
     * layout, and otherwise the method throws. For example, layoutId R.layout.toolbar gives local
     * id 116. The tag must then equal "layout/toolbar_0", and the result is a new ToolbarBinding5
     * built from the same component and view. Each call constructs a new binding, so binding the
     * same view twice yields two separate objects.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // Returns 0 for any layout id that was not put in the static block, because SparseIntArray
        // returns 0 for missing keys.
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        // Negative results cannot occur, because every stored value is between 1 and 126. This
        // test therefore only separates known layouts from unknown ones. An unknown layout skips
        // the tag read entirely and ends in the null at the bottom.
        if(localizedLayoutId > 0) {
            // The tag is read only after the layout is known to this mapper, so views from layouts
            // outside this table never need a tag for this method to return.
            final Object tag = view.getTag();
            // A known layout with no tag is treated as an error rather than answered with null.
            // The failure reaches the caller as an unchecked RuntimeException, thrown before any
            // binding class is constructed.
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            // Every local id from 1 to 126 has a case, and each case ends by returning or
            // throwing, so no case falls through into the next. Each comparison calls equals on
            // the string literal. A tag that is not a String therefore produces no
            // ClassCastException: it simply fails to match and reaches the throw.
            switch(localizedLayoutId) {
                // This is the first of 126 cases with the same shape: match the exact tag,
                // construct the binding, or throw with the received tag in the message. Here
                // account_item_row is bound with NotificationItemBinding. Layout names and binding
                // class names often differ in this switch, so look up a layout's binding by the
                // layout name in the case literal, not by guessing from the class name.
                case  LAYOUT_ACCOUNTITEMROW:
                    if ("layout/account_item_row_0".equals(tag)) {
                        return new NotificationItemBinding(component, view);
                    }
                    // The message names the layout and echoes the tag that was received. A root
                    // view tagged "layout/toolbar_0" but passed with the account_item_row id is
                    // therefore reported with both names visible.
                    throw new IllegalArgumentException("The tag for account_item_row is invalid. Received: " + tag);
                case  LAYOUT_ACCOUNTSELECTIONITEM:
                    if ("layout/account_selection_item_0".equals(tag)) {
                        // The account-related layouts are spread over unrelated binding names:
                        // account_selection_item takes VehicleCardBinding, activity_account takes
                        // SecondaryAccountsBinding, fragment_account takes ProfileBinding and
                        // multi_account_row_item takes VehicleDetailsBinding.
                        return new VehicleCardBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for account_selection_item is invalid. Received: " + tag);
                case  LAYOUT_ACTIVITYACCOUNT:
                    if ("layout/activity_account_0".equals(tag)) {
                        return new SecondaryAccountsBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_account is invalid. Received: " + tag);
                case  LAYOUT_ACTIVITYALERTLOCATION:
                    if ("layout/activity_alert_location_0".equals(tag)) {
                        return new ToolbarCoordinatorBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_alert_location is invalid. Received: " + tag);
                case  LAYOUT_ACTIVITYALERTSSETTING:
                    if ("layout/activity_alerts_setting_0".equals(tag)) {
                        // activity_alerts_setting is bound with SettingsBinding2. No case in this
                        // switch builds an unsuffixed SettingsBinding, and none is imported.
                        return new SettingsBinding2(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_alerts_setting is invalid. Received: " + tag);
                case  LAYOUT_ACTIVITYBILLING:
                    if ("layout/activity_billing_0".equals(tag)) {
                        return new PlanDetailsBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_billing is invalid. Received: " + tag);
                case  LAYOUT_ACTIVITYEDITPROFILE:
                    if ("layout/activity_edit_profile_0".equals(tag)) {
                        return new EditProfileBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_edit_profile is invalid. Received: " + tag);
                case  LAYOUT_ACTIVITYEULA:
                    if ("layout/activity_eula_0".equals(tag)) {
                        return new EulaBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_eula is invalid. Received: " + tag);
                case  LAYOUT_ACTIVITYFORGOTPASSWORD:
                    if ("layout/activity_forgot_password_0".equals(tag)) {
                        // The four OnboardingBinding classes are spread across forgot_password,
                        // forgot_pin, signup_step_one and signup_step_three, while signup_step_two
                        // uses OnboardingFormBindingImpl. The numeric suffixes do not follow the
                        // step numbers: signup_step_three, for example, gets OnboardingBinding4.
                        return new OnboardingBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_forgot_password is invalid. Received: " + tag);
                case  LAYOUT_ACTIVITYFORGOTPIN:
                    if ("layout/activity_forgot_pin_0".equals(tag)) {
                        return new OnboardingBinding2(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_forgot_pin is invalid. Received: " + tag);
                case  LAYOUT_ACTIVITYFRAGMENTWRAPPER:
                    if ("layout/activity_fragment_wrapper_0".equals(tag)) {
                        // Three layouts use FragmentContainer classes. activity_fragment_wrapper
                        // takes FragmentContainerBinding4, activity_recall_notice_list takes the
                        // unsuffixed FragmentContainerBinding, and activity_wf_account takes
                        // FragmentContainerBindingImpl. None of them is interchangeable in a case,
                        // because each case is keyed to its own tag.
                        return new FragmentContainerBinding4(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_fragment_wrapper is invalid. Received: " + tag);
                case  LAYOUT_ACTIVITYHELP:
                    if ("layout/activity_help_0".equals(tag)) {
                        return new OnboardingNestedBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_help is invalid. Received: " + tag);
                case  LAYOUT_ACTIVITYHOMENEW:
                    if ("layout/activity_home_new_0".equals(tag)) {
                        // activity_home_new is bound with BottomNavBinding2. fragment_dashboard,
                        // further down, takes FragmentHomeBinding, so the home-related names do
                        // not line up between the activity and fragment layouts.
                        return new BottomNavBinding2(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_home_new is invalid. Received: " + tag);
                case  LAYOUT_ACTIVITYMAINTENANCESCHEDULE:
                    if ("layout/activity_maintenance_schedule_0".equals(tag)) {
                        return new ActivityMaintenanceScheduleBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_maintenance_schedule is invalid. Received: " + tag);
                case  LAYOUT_ACTIVITYPLACESCITY:
                    if ("layout/activity_places_city_0".equals(tag)) {
                        // The places layouts are spread out. activity_places_city takes
                        // CityMapBinding, activity_places_visits takes PlacesBusinessBindingImpl,
                        // adapter_business_places takes TimerCardBindingImpl, adapter_city_places
                        // takes PlaceCardBindingImpl, adapter_places takes CityPlacesItemBinding
                        // and fragment_places takes RefreshListBindingImpl.
                        return new CityMapBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_places_city is invalid. Received: " + tag);
                case  LAYOUT_ACTIVITYPLACESVISITS:
                    if ("layout/activity_places_visits_0".equals(tag)) {
                        return new PlacesBusinessBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_places_visits is invalid. Received: " + tag);
                case  LAYOUT_ACTIVITYPROFILE:
                    if ("layout/activity_profile_0".equals(tag)) {
                        return new ProfileDetailsBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_profile is invalid. Received: " + tag);
                case  LAYOUT_ACTIVITYRECALLDETAILS:
                    if ("layout/activity_recall_details_0".equals(tag)) {
                        // The recall layouts use many classes: activity_recall_details takes
                        // RecallListBinding, fragment_recall_card_home takes RecallHeaderBinding,
                        // fragment_recall_content_card_home takes RecallCardBinding,
                        // fragment_recall_notice_list takes RecallBinding, content_bottom_sheet
                        // takes RecallDealerBinding and recall_progressbar takes
                        // SeverityProgressBinding.
                        return new RecallListBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_recall_details is invalid. Received: " + tag);
                case  LAYOUT_ACTIVITYRECALLNOTICELIST:
                    if ("layout/activity_recall_notice_list_0".equals(tag)) {
                        return new FragmentContainerBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_recall_notice_list is invalid. Received: " + tag);
                case  LAYOUT_ACTIVITYRESETPASSWORD:
                    if ("layout/activity_reset_password_0".equals(tag)) {
                        // activity_reset_password is bound with LoginFormBindingImpl, and
                        // activity_signin just below takes SecuritySettingsBinding. The sign-in
                        // screens cannot be found by searching for a login-named class alone.
                        return new LoginFormBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_reset_password is invalid. Received: " + tag);
                case  LAYOUT_ACTIVITYSERIVICEHISTORY:
                    if ("layout/activity_serivice_history_0".equals(tag)) {
                        // Both activity service-history layouts keep the serivice spelling in
                        // their tags. The fragment layouts at local ids 75 and 76 use service
                        // instead, so a text search for either spelling finds only half of the
                        // service-history cases.
                        return new ServiceHistoryBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_serivice_history is invalid. Received: " + tag);
                case  LAYOUT_ACTIVITYSERIVICEHISTORYDETAIL:
                    if ("layout/activity_serivice_history_detail_0".equals(tag)) {
                        return new ServiceHistoryDetailBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_serivice_history_detail is invalid. Received: " + tag);
                case  LAYOUT_ACTIVITYSIGNIN:
                    if ("layout/activity_signin_0".equals(tag)) {
                        return new SecuritySettingsBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_signin is invalid. Received: " + tag);
                case  LAYOUT_ACTIVITYSIGNUPSTEPONE:
                    if ("layout/activity_signup_step_one_0".equals(tag)) {
                        return new OnboardingBinding3(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_signup_step_one is invalid. Received: " + tag);
                case  LAYOUT_ACTIVITYSIGNUPSTEPTHREE:
                    if ("layout/activity_signup_step_three_0".equals(tag)) {
                        return new OnboardingBinding4(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_signup_step_three is invalid. Received: " + tag);
                case  LAYOUT_ACTIVITYSIGNUPSTEPTWO:
                    if ("layout/activity_signup_step_two_0".equals(tag)) {
                        return new OnboardingFormBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_signup_step_two is invalid. Received: " + tag);
                case  LAYOUT_ACTIVITYSPLASHSCREEN:
                    if ("layout/activity_splash_screen_0".equals(tag)) {
                        // Every constructor in this switch is called with the same two arguments,
                        // the component passed in and the tagged view. The mapper adds no state of
                        // its own to the bindings it creates.
                        return new ActivitySplashScreenBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_splash_screen is invalid. Received: " + tag);
                case  LAYOUT_ACTIVITYSUBSCRIPTIONEXPIRED:
                    if ("layout/activity_subscription_expired_0".equals(tag)) {
                        return new SubscriptionExpiredBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_subscription_expired is invalid. Received: " + tag);
                case  LAYOUT_ACTIVITYSUPPORT:
                    if ("layout/activity_support_0".equals(tag)) {
                        return new SupportBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_support is invalid. Received: " + tag);
                case  LAYOUT_ACTIVITYTHEME:
                    if ("layout/activity_theme_0".equals(tag)) {
                        return new ThemeActivityBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_theme is invalid. Received: " + tag);
                case  LAYOUT_ACTIVITYTRIPTIMELINE:
                    if ("layout/activity_trip_timeline_0".equals(tag)) {
                        // activity_trip_timeline is bound with MainPanelBinding. The trip layouts
                        // further down use TripLineBindingImpl, TripEventBindingImpl,
                        // TripDetailBindingImpl, TripInfoBindingImpl, TripTabsBinding,
                        // SwipeListBindingImpl and ToolbarLabelsBinding, each keyed to its own
                        // layout.
                        return new MainPanelBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_trip_timeline is invalid. Received: " + tag);
                case  LAYOUT_ACTIVITYVEHICLERECOVERY:
                    if ("layout/activity_vehicle_recovery_0".equals(tag)) {
                        // activity_vehicle_recovery is bound with AlertFragmentBinding, while
                        // fragment_vehicle_recovery takes VehicleRecoveryBinding at local id 85.
                        return new AlertFragmentBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_vehicle_recovery is invalid. Received: " + tag);
                case  LAYOUT_ACTIVITYWEBVIEW:
                    if ("layout/activity_webview_0".equals(tag)) {
                        return new WebViewBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_webview is invalid. Received: " + tag);
                case  LAYOUT_ACTIVITYWELCOMESCREEN:
                    if ("layout/activity_welcome_screen_0".equals(tag)) {
                        return new DialogButtonsBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_welcome_screen is invalid. Received: " + tag);
                case  LAYOUT_ACTIVITYWFACCOUNT:
                    if ("layout/activity_wf_account_0".equals(tag)) {
                        return new FragmentContainerBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_wf_account is invalid. Received: " + tag);
                case  LAYOUT_ADAPTERALERTHISTORY:
                    if ("layout/adapter_alert_history_0".equals(tag)) {
                        // The two alert-history adapter layouts take AlertItemBinding2 and
                        // AlertItemBinding3. No case in this switch builds an unsuffixed
                        // AlertItemBinding, and none is imported.
                        return new AlertItemBinding2(component, view);
                    }
                    throw new IllegalArgumentException("The tag for adapter_alert_history is invalid. Received: " + tag);
                case  LAYOUT_ADAPTERALERTHISTORYHOMESCREEN:
                    if ("layout/adapter_alert_history_home_screen_0".equals(tag)) {
                        return new AlertItemBinding3(component, view);
                    }
                    throw new IllegalArgumentException("The tag for adapter_alert_history_home_screen is invalid. Received: " + tag);
                case  LAYOUT_ADAPTERBUSINESSPLACES:
                    if ("layout/adapter_business_places_0".equals(tag)) {
                        return new TimerCardBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for adapter_business_places is invalid. Received: " + tag);
                case  LAYOUT_ADAPTERCITYPLACES:
                    if ("layout/adapter_city_places_0".equals(tag)) {
                        return new PlaceCardBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for adapter_city_places is invalid. Received: " + tag);
                case  LAYOUT_ADAPTERFOLLOWMEEXPIRYTIME:
                    if ("layout/adapter_follow_me_expiry_time_0".equals(tag)) {
                        // TextClickBinding is used for adapter_follow_me_expiry_time, and
                        // TextClickBinding2 for adapter_recall_notice_list two cases below. The
                        // suffix separates two different layouts, not two versions of the same
                        // one.
                        return new TextClickBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for adapter_follow_me_expiry_time is invalid. Received: " + tag);
                case  LAYOUT_ADAPTERGEOFENCES:
                    if ("layout/adapter_geo_fences_0".equals(tag)) {
                        return new GeofenceItemBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for adapter_geo_fences is invalid. Received: " + tag);
                case  LAYOUT_ADAPTERMOVINGITEM:
                    if ("layout/adapter_moving_item_0".equals(tag)) {
                        return new TripLineBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for adapter_moving_item is invalid. Received: " + tag);
                case  LAYOUT_ADAPTERPLACES:
                    if ("layout/adapter_places_0".equals(tag)) {
                        return new CityPlacesItemBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for adapter_places is invalid. Received: " + tag);
                case  LAYOUT_ADAPTERRECALLNOTICELIST:
                    if ("layout/adapter_recall_notice_list_0".equals(tag)) {
                        return new TextClickBinding2(component, view);
                    }
                    throw new IllegalArgumentException("The tag for adapter_recall_notice_list is invalid. Received: " + tag);
                case  LAYOUT_ADAPTERSUPPORT:
                    if ("layout/adapter_support_0".equals(tag)) {
                        return new SupportItemBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for adapter_support is invalid. Received: " + tag);
                case  LAYOUT_ADAPTERTHEME:
                    if ("layout/adapter_theme_0".equals(tag)) {
                        return new ThemeSelectionBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for adapter_theme is invalid. Received: " + tag);
                case  LAYOUT_ADAPTERTIMELINE:
                    if ("layout/adapter_timeline_0".equals(tag)) {
                        return new TripEventBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for adapter_timeline is invalid. Received: " + tag);
                case  LAYOUT_ADAPTERTRIPS:
                    if ("layout/adapter_trips_0".equals(tag)) {
                        return new TripDetailBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for adapter_trips is invalid. Received: " + tag);
                case  LAYOUT_ALERTBOTTOMDETAILS:
                    if ("layout/alert_bottom_details_0".equals(tag)) {
                        return new ExtraDataItemBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for alert_bottom_details is invalid. Received: " + tag);
                case  LAYOUT_APPALERTBANNER:
                    if ("layout/app_alert_banner_0".equals(tag)) {
                        // app_alert_banner takes SubscriptionInfoBinding2, while
                        // fragment_subscription_info takes the unsuffixed SubscriptionInfoBinding
                        // at local id 79.
                        return new SubscriptionInfoBinding2(component, view);
                    }
                    throw new IllegalArgumentException("The tag for app_alert_banner is invalid. Received: " + tag);
                case  LAYOUT_CONTENTBOTTOMSHEET:
                    if ("layout/content_bottom_sheet_0".equals(tag)) {
                        return new RecallDealerBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for content_bottom_sheet is invalid. Received: " + tag);
                case  LAYOUT_DIALOGFOLLOWMEBOTTOMSHEET:
                    if ("layout/dialog_follow_me_bottom_sheet_0".equals(tag)) {
                        // The two follow-me dialogs differ. The bottom sheet is bound with
                        // ExpiryTimeBinding, and the expiry-time dialog with
                        // RecyclerLayoutBinding, so the class name containing ExpiryTime belongs
                        // to the bottom sheet.
                        return new ExpiryTimeBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for dialog_follow_me_bottom_sheet is invalid. Received: " + tag);
                case  LAYOUT_DIALOGFOLLOWMEEXPIRYTIME:
                    if ("layout/dialog_follow_me_expiry_time_0".equals(tag)) {
                        return new RecyclerLayoutBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for dialog_follow_me_expiry_time is invalid. Received: " + tag);
                case  LAYOUT_DIALOGVERIFYCONTACTINFO:
                    if ("layout/dialog_verify_contact_info_0".equals(tag)) {
                        return new EditContactBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for dialog_verify_contact_info is invalid. Received: " + tag);
                case  LAYOUT_DRIVESHIFTLAYOUT:
                    if ("layout/drive_shift_layout_0".equals(tag)) {
                        return new TripInfoBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for drive_shift_layout is invalid. Received: " + tag);
                case  LAYOUT_EMPTYANNOUNCEMENTVIEW:
                    if ("layout/empty_announcement_view_0".equals(tag)) {
                        return new MediumTextBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for empty_announcement_view is invalid. Received: " + tag);
                case  LAYOUT_FRAGMENTACCOUNT:
                    if ("layout/fragment_account_0".equals(tag)) {
                        return new ProfileBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_account is invalid. Received: " + tag);
                case  LAYOUT_FRAGMENTACCOUNTSELECTIONBOTTOMSHEET:
                    if ("layout/fragment_account_selection_bottomsheet_0".equals(tag)) {
                        // fragment_account_selection_bottomsheet is bound with
                        // RecyclerListBindingImpl. The tag literal keeps bottomsheet as one word,
                        // matching the R.layout name and the sKeys key.
                        return new RecyclerListBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_account_selection_bottomsheet is invalid. Received: " + tag);
                case  LAYOUT_FRAGMENTALERTS:
                    if ("layout/fragment_alerts_0".equals(tag)) {
                        return new AlertHistoryBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_alerts is invalid. Received: " + tag);
                case  LAYOUT_FRAGMENTALERTSINHOME:
                    if ("layout/fragment_alerts_in_home_0".equals(tag)) {
                        return new AlertsListBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_alerts_in_home is invalid. Received: " + tag);
                case  LAYOUT_FRAGMENTBASEMAP:
                    if ("layout/fragment_base_map_0".equals(tag)) {
                        return new FabMenuBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_base_map is invalid. Received: " + tag);
                case  LAYOUT_FRAGMENTDASHBOARD:
                    if ("layout/fragment_dashboard_0".equals(tag)) {
                        return new FragmentHomeBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_dashboard is invalid. Received: " + tag);
                case  LAYOUT_FRAGMENTDASHBOARDMAPS:
                    if ("layout/fragment_dashboard_maps_0".equals(tag)) {
                        return new LinearLayoutBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_dashboard_maps is invalid. Received: " + tag);
                case  LAYOUT_FRAGMENTDETAILS:
                    if ("layout/fragment_details_0".equals(tag)) {
                        return new DriveStatsBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_details is invalid. Received: " + tag);
                case  LAYOUT_FRAGMENTGEOFENCE:
                    if ("layout/fragment_geo_fence_0".equals(tag)) {
                        return new GeofenceBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_geo_fence is invalid. Received: " + tag);
                case  LAYOUT_FRAGMENTMAINTENANCEEMPTYCARD:
                    if ("layout/fragment_maintenance_empty_card_0".equals(tag)) {
                        return new ServiceStatusBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_maintenance_empty_card is invalid. Received: " + tag);
                case  LAYOUT_FRAGMENTMAP:
                    if ("layout/fragment_map_0".equals(tag)) {
                        return new AssetDetailsBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_map is invalid. Received: " + tag);
                case  LAYOUT_FRAGMENTMYDEALER:
                    if ("layout/fragment_my_dealer_0".equals(tag)) {
                        // fragment_my_dealer takes AnnouncementListBindingImpl. Three
                        // announcement-related layouts further down are bound with the DealerInfo
                        // classes instead, so dealer and announcement names cross over in both
                        // directions.
                        return new AnnouncementListBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_my_dealer is invalid. Received: " + tag);
                case  LAYOUT_FRAGMENTNORMALMAINTENANCE:
                    if ("layout/fragment_normal_maintenance_0".equals(tag)) {
                        return new MaintenanceBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_normal_maintenance is invalid. Received: " + tag);
                case  LAYOUT_FRAGMENTPARTNERLINKHOME:
                    if ("layout/fragment_partner_link_home_0".equals(tag)) {
                        return new ComposeHostBinding2(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_partner_link_home is invalid. Received: " + tag);
                case  LAYOUT_FRAGMENTPLACES:
                    if ("layout/fragment_places_0".equals(tag)) {
                        return new RefreshListBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_places is invalid. Received: " + tag);
                case  LAYOUT_FRAGMENTRECALLCARDHOME:
                    if ("layout/fragment_recall_card_home_0".equals(tag)) {
                        return new RecallHeaderBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_recall_card_home is invalid. Received: " + tag);
                case  LAYOUT_FRAGMENTRECALLCONTENTCARDHOME:
                    if ("layout/fragment_recall_content_card_home_0".equals(tag)) {
                        return new RecallCardBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_recall_content_card_home is invalid. Received: " + tag);
                case  LAYOUT_FRAGMENTRECALLNOTICELIST:
                    if ("layout/fragment_recall_notice_list_0".equals(tag)) {
                        return new RecallBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_recall_notice_list is invalid. Received: " + tag);
                case  LAYOUT_FRAGMENTSERVICEHISTORY:
                    if ("layout/fragment_service_history_0".equals(tag)) {
                        // The fragment service-history layouts use ServiceHistoryBinding2 for the
                        // list, ServiceDetailBinding for the detail and ServiceHistoryBinding3 for
                        // the home empty card. The unsuffixed-Impl class belongs to the activity
                        // layout above.
                        return new ServiceHistoryBinding2(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_service_history is invalid. Received: " + tag);
                case  LAYOUT_FRAGMENTSERVICEHISTORYDETAIL:
                    if ("layout/fragment_service_history_detail_0".equals(tag)) {
                        return new ServiceDetailBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_service_history_detail is invalid. Received: " + tag);
                case  LAYOUT_FRAGMENTSERVICEHISTORYHOMEEMPTYCARD:
                    if ("layout/fragment_service_history_home_empty_card_0".equals(tag)) {
                        return new ServiceHistoryBinding3(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_service_history_home_empty_card is invalid. Received: " + tag);
                case  LAYOUT_FRAGMENTSEVEREMAINTENANCE:
                    if ("layout/fragment_severe_maintenance_0".equals(tag)) {
                        // fragment_severe_maintenance takes MaintenanceBinding2, and
                        // fragment_normal_maintenance takes the unsuffixed MaintenanceBinding at
                        // local id 69.
                        return new MaintenanceBinding2(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_severe_maintenance is invalid. Received: " + tag);
                case  LAYOUT_FRAGMENTSUBSCRIPTIONINFO:
                    if ("layout/fragment_subscription_info_0".equals(tag)) {
                        return new SubscriptionInfoBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_subscription_info is invalid. Received: " + tag);
                case  LAYOUT_FRAGMENTSUBSCRIPTIONLOCKOUT:
                    if ("layout/fragment_subscription_lock_out_0".equals(tag)) {
                        return new SubscriptionBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_subscription_lock_out is invalid. Received: " + tag);
                case  LAYOUT_FRAGMENTSVRCARDHOME:
                    if ("layout/fragment_svr_card_home_0".equals(tag)) {
                        return new ServiceParentBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_svr_card_home is invalid. Received: " + tag);
                case  LAYOUT_FRAGMENTTIMELINE:
                    if ("layout/fragment_timeline_0".equals(tag)) {
                        return new RecyclerBinding2(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_timeline is invalid. Received: " + tag);
                case  LAYOUT_FRAGMENTTRIPACTIVITY:
                    if ("layout/fragment_trip_activity_0".equals(tag)) {
                        return new TripTabsBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_trip_activity is invalid. Received: " + tag);
                case  LAYOUT_FRAGMENTTRIPS:
                    if ("layout/fragment_trips_0".equals(tag)) {
                        return new SwipeListBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_trips is invalid. Received: " + tag);
                case  LAYOUT_FRAGMENTVEHICLERECOVERY:
                    if ("layout/fragment_vehicle_recovery_0".equals(tag)) {
                        return new VehicleRecoveryBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_vehicle_recovery is invalid. Received: " + tag);
                case  LAYOUT_FRAGMENTVEHICLEVALUATIONCARDHOME:
                    if ("layout/fragment_vehicle_valuation_card_home_0".equals(tag)) {
                        return new TextPairBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_vehicle_valuation_card_home is invalid. Received: " + tag);
                case  LAYOUT_GENERALANNOUNCEMENTVIEW:
                    if ("layout/general_announcement_view_0".equals(tag)) {
                        return new AnnouncementItemBinding2(component, view);
                    }
                    throw new IllegalArgumentException("The tag for general_announcement_view is invalid. Received: " + tag);
                case  LAYOUT_HEADERANNOUNCEMENTVIEW:
                    if ("layout/header_announcement_view_0".equals(tag)) {
                        // The three DealerInfo classes go to header_announcement_view
                        // (DealerInfoBinding2), loading_announcement_view (DealerInfoBinding) and
                        // maintenance_bottom_sheet (DealerInfoBindingImpl). Each is reachable only
                        // through its own layout id and tag.
                        return new DealerInfoBinding2(component, view);
                    }
                    throw new IllegalArgumentException("The tag for header_announcement_view is invalid. Received: " + tag);
                case  LAYOUT_HOMESCREENHEADER:
                    if ("layout/home_screen_header_0".equals(tag)) {
                        // home_screen_header takes VehicleDetailsBinding2, while
                        // multi_account_row_item takes the unsuffixed VehicleDetailsBinding at
                        // local id 108.
                        return new VehicleDetailsBinding2(component, view);
                    }
                    throw new IllegalArgumentException("The tag for home_screen_header is invalid. Received: " + tag);
                case  LAYOUT_ITEMMAINTENANCECHILDLEVELONE:
                    if ("layout/item_maintenance_child_level_one_0".equals(tag)) {
                        // The maintenance child levels use TitleSubtitleBinding for level one,
                        // ServiceItemNamesBinding for level two and RegularTextBinding2 for level
                        // three. The case order here is one, three, two because it follows the
                        // names alphabetically.
                        return new TitleSubtitleBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_maintenance_child_level_one is invalid. Received: " + tag);
                case  LAYOUT_ITEMMAINTENANCECHILDLEVELTHREE:
                    if ("layout/item_maintenance_child_level_three_0".equals(tag)) {
                        return new RegularTextBinding2(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_maintenance_child_level_three is invalid. Received: " + tag);
                case  LAYOUT_ITEMMAINTENANCECHILDLEVELTWO:
                    if ("layout/item_maintenance_child_level_two_0".equals(tag)) {
                        return new ServiceItemNamesBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_maintenance_child_level_two is invalid. Received: " + tag);
                case  LAYOUT_ITEMMAINTENANCEGROUP:
                    if ("layout/item_maintenance_group_0".equals(tag)) {
                        // The two group layouts pair up: item_maintenance_group takes
                        // ExpandCollapseBinding and item_recall_group takes
                        // ExpandCollapseBinding2. Likewise, item_recall_child_type_1 takes
                        // TitleSubtitleBinding2, the counterpart of the level-one maintenance
                        // child.
                        return new ExpandCollapseBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_maintenance_group is invalid. Received: " + tag);
                case  LAYOUT_ITEMRECALLCHILDTYPE1:
                    if ("layout/item_recall_child_type_1_0".equals(tag)) {
                        return new TitleSubtitleBinding2(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_recall_child_type_1 is invalid. Received: " + tag);
                case  LAYOUT_ITEMRECALLCHILDTYPE2:
                    if ("layout/item_recall_child_type_2_0".equals(tag)) {
                        return new DividedTextBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_recall_child_type_2 is invalid. Received: " + tag);
                case  LAYOUT_ITEMRECALLGROUP:
                    if ("layout/item_recall_group_0".equals(tag)) {
                        return new ExpandCollapseBinding2(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_recall_group is invalid. Received: " + tag);
                case  LAYOUT_LAYOUTALERTMARKER:
                    if ("layout/layout_alert_marker_0".equals(tag)) {
                        return new ImageBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for layout_alert_marker is invalid. Received: " + tag);
                case  LAYOUT_LAYOUTAPPRATING:
                    if ("layout/layout_app_rating_0".equals(tag)) {
                        return new ReportFlipperBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for layout_app_rating is invalid. Received: " + tag);
                case  LAYOUT_LAYOUTCAMPAIGNPOPUP:
                    if ("layout/layout_campaign_popup_0".equals(tag)) {
                        return new CampaignAlertBinding2(component, view);
                    }
                    throw new IllegalArgumentException("The tag for layout_campaign_popup is invalid. Received: " + tag);
                case  LAYOUT_LAYOUTCUSTOMPROGRESSDIALOG:
                    // Unlike every other case, the expected tag here starts with the layout-v21
                    // folder name. A root view tagged "layout/layout_custom_progress_dialog_0"
                    // fails this comparison and throws IllegalArgumentException, even though the
                    // layout id is correct.
                    if ("layout-v21/layout_custom_progress_dialog_0".equals(tag)) {
                        return new ProgressTextBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for layout_custom_progress_dialog is invalid. Received: " + tag);
                // The three renewal-feature layouts, local ids 101 to 103, each build their own
                // ClickableRowBinding. The class is shared, but each case still checks its own
                // tag, so a view tagged for connect but passed with the protect layout id is
                // rejected.
                case  LAYOUT_LAYOUTRENEWALFEATURECONNECT:
                    if ("layout/layout_renewal_feature_connect_0".equals(tag)) {
                        return new ClickableRowBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for layout_renewal_feature_connect is invalid. Received: " + tag);
                case  LAYOUT_LAYOUTRENEWALFEATUREPROTECT:
                    if ("layout/layout_renewal_feature_protect_0".equals(tag)) {
                        return new ClickableRowBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for layout_renewal_feature_protect is invalid. Received: " + tag);
                case  LAYOUT_LAYOUTRENEWALFEATUREUNDERSTAND:
                    if ("layout/layout_renewal_feature_understand_0".equals(tag)) {
                        return new ClickableRowBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for layout_renewal_feature_understand is invalid. Received: " + tag);
                case  LAYOUT_LAYOUTSELECTEDEVENTMARKER:
                    if ("layout/layout_selected_event_marker_0".equals(tag)) {
                        return new EventMarkerBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for layout_selected_event_marker is invalid. Received: " + tag);
                case  LAYOUT_LKLBOTTOMLAYOUT:
                    if ("layout/lkl_bottom_layout_0".equals(tag)) {
                        // lkl_bottom_layout is bound with AssetSheetBinding, and fragment_map,
                        // earlier in the switch, takes AssetDetailsBinding. The two asset classes
                        // belong to different layouts.
                        return new AssetSheetBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for lkl_bottom_layout is invalid. Received: " + tag);
                case  LAYOUT_LOADINGANNOUNCEMENTVIEW:
                    if ("layout/loading_announcement_view_0".equals(tag)) {
                        return new DealerInfoBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for loading_announcement_view is invalid. Received: " + tag);
                case  LAYOUT_MAINTENANCEBOTTOMSHEET:
                    if ("layout/maintenance_bottom_sheet_0".equals(tag)) {
                        return new DealerInfoBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for maintenance_bottom_sheet is invalid. Received: " + tag);
                case  LAYOUT_MULTIACCOUNTROWITEM:
                    if ("layout/multi_account_row_item_0".equals(tag)) {
                        return new VehicleDetailsBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for multi_account_row_item is invalid. Received: " + tag);
                case  LAYOUT_NODEVICEINSTALLBANNER:
                    if ("layout/no_device_install_banner_0".equals(tag)) {
                        return new NoDeviceBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for no_device_install_banner is invalid. Received: " + tag);
                case  LAYOUT_PARTIALSALESCARD:
                    if ("layout/partial_sales_card_0".equals(tag)) {
                        return new LabelsBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for partial_sales_card is invalid. Received: " + tag);
                case  LAYOUT_RECALLPROGRESSBAR:
                    if ("layout/recall_progressbar_0".equals(tag)) {
                        return new SeverityProgressBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for recall_progressbar is invalid. Received: " + tag);
                case  LAYOUT_SEARCHTOOLBARNEW:
                    if ("layout/search_toolbar_new_0".equals(tag)) {
                        return new SearchViewBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for search_toolbar_new is invalid. Received: " + tag);
                case  LAYOUT_SERVICEANNOUNCEMENTVIEW:
                    if ("layout/service_announcement_view_0".equals(tag)) {
                        return new AnnouncementDetailBinding2(component, view);
                    }
                    throw new IllegalArgumentException("The tag for service_announcement_view is invalid. Received: " + tag);
                case  LAYOUT_SERVICEHISTORYCHILDVIEW:
                    if ("layout/service_history_child_view_0".equals(tag)) {
                        // service_history_child_view takes RegularTextBinding, the unsuffixed
                        // counterpart of the RegularTextBinding2 used for the level-three
                        // maintenance child, and service_history_root_view takes
                        // ServiceListBinding.
                        return new RegularTextBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for service_history_child_view is invalid. Received: " + tag);
                case  LAYOUT_SERVICEHISTORYROOTVIEW:
                    if ("layout/service_history_root_view_0".equals(tag)) {
                        return new ServiceListBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for service_history_root_view is invalid. Received: " + tag);
                // Toolbar bindings by layout: toolbar takes ToolbarBinding5, toolbar_home takes
                // ToolbarBinding7, toolbar_map takes the unsuffixed ToolbarBinding and
                // toolbar_onboarding takes ToolbarBinding3. toolbar_trip and toolbar_view_new use
                // differently named classes, and search_toolbar_new takes SearchViewBinding.
                case  LAYOUT_TOOLBAR:
                    if ("layout/toolbar_0".equals(tag)) {
                        return new ToolbarBinding5(component, view);
                    }
                    throw new IllegalArgumentException("The tag for toolbar is invalid. Received: " + tag);
                case  LAYOUT_TOOLBARHOME:
                    if ("layout/toolbar_home_0".equals(tag)) {
                        return new ToolbarBinding7(component, view);
                    }
                    throw new IllegalArgumentException("The tag for toolbar_home is invalid. Received: " + tag);
                case  LAYOUT_TOOLBARMAP:
                    if ("layout/toolbar_map_0".equals(tag)) {
                        return new ToolbarBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for toolbar_map is invalid. Received: " + tag);
                case  LAYOUT_TOOLBARONBOARDING:
                    if ("layout/toolbar_onboarding_0".equals(tag)) {
                        return new ToolbarBinding3(component, view);
                    }
                    throw new IllegalArgumentException("The tag for toolbar_onboarding is invalid. Received: " + tag);
                case  LAYOUT_TOOLBARTRIP:
                    if ("layout/toolbar_trip_0".equals(tag)) {
                        return new ToolbarLabelsBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for toolbar_trip is invalid. Received: " + tag);
                case  LAYOUT_TOOLBARVIEWNEW:
                    if ("layout/toolbar_view_new_0".equals(tag)) {
                        return new ToolbarTextBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for toolbar_view_new is invalid. Received: " + tag);
                case  LAYOUT_VRCONTACTPOLICE:
                    if ("layout/vr_contact_police_0".equals(tag)) {
                        // The three vr_ layouts at the end of the alphabetical run take
                        // PoliceStationBinding, FormBindingImpl and RecoveryLinkBinding, each
                        // checked against its own tag.
                        return new PoliceStationBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for vr_contact_police is invalid. Received: " + tag);
                case  LAYOUT_VRINFONEEDEDSUPPORT:
                    if ("layout/vr_info_needed_support_0".equals(tag)) {
                        return new FormBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for vr_info_needed_support is invalid. Received: " + tag);
                case  LAYOUT_VRRECOVERYLINK:
                    if ("layout/vr_recovery_link_0".equals(tag)) {
                        return new RecoveryLinkBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for vr_recovery_link is invalid. Received: " + tag);
                case  LAYOUT_FRAGMENTWHATSNEW:
                    if ("layout/fragment_whats_new_0".equals(tag)) {
                        // These two classes are written with their full package name instead of
                        // being imported, unlike the other binding classes in this switch. Apart
                        // from that, the whats-new cases follow the same tag check as the rest.
                        return new app.databinding.WhatsNewBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_whats_new is invalid. Received: " + tag);
                case  LAYOUT_ITEMWHATSNEW:
                    if ("layout/item_whats_new_0".equals(tag)) {
                        return new app.databinding.WhatsNewItemBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_whats_new is invalid. Received: " + tag);
            }
        }
        // This line is reached only when the layout id is missing from the sparse table, because
        // every known id either returns or throws inside its case.
        return null;
    }

    /**
     * Overload that takes an array of root views. For a known layout it checks the first view's
     * tag, and then returns null in every case, because no switch follows the check. It therefore
     * never returns a binding, but it can still throw.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // A null or empty array returns null before views[0] is read, so an empty array cannot
        // cause ArrayIndexOutOfBoundsException.
        if(views == null || views.length == 0) {
            return null;
        }
        // This uses the same sparse table and the same rule as the single-view overload: 0 means
        // unknown, and any positive value is a known layout.
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if(localizedLayoutId > 0) {
            // Only the first view is inspected. The tags of views[1] onward are never read, so a
            // missing tag on a later view is not reported.
            final Object tag = views[0].getTag();
            // A known layout whose first view has no tag throws here, so callers must still handle
            // this exception even though a successful call yields null.
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        // Returned for unknown layouts, empty input and correctly tagged known layouts alike.
        return null;
    }

    /**
     * Turns a tag string into its R.layout id, the reverse of the tag checks in getDataBinder. For
     * example, "layout/toolbar_0" gives R.layout.toolbar. That id maps to local id 116 in the
     * sparse table, and the case for 116 expects exactly the same tag. So the two methods agree
     * for every layout listed in both tables.
     */
    @Override
    public int getLayoutId(String tag) {
        // A null tag returns 0 before sKeys is touched, so a null tag never causes
        // InnerLayoutIdLookup to be loaded.
        if (tag == null) {
            return 0;
        }
        // The first access here triggers InnerLayoutIdLookup's static initialiser. The JVM
        // finishes filling sKeys before any thread can read the field.
        Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
        // 0 means an unknown tag, matching the 0 the sparse table returns for an unknown layout.
        // The Integer is unboxed only after the null test, so a missing key cannot throw
        // NullPointerException.
        return tmpVal == null ? 0 : tmpVal;
    }

    /**
     * Holder class, so the 126 string keys are built only when getLayoutId first needs them, not
     * when the mapper class itself is loaded for getDataBinder.
     */
    private static class InnerLayoutIdLookup {
        /**
         * Keyed by the exact tag string, with the R.layout id as the value. 124 is only the
         * starting capacity. HashMap rounds it up to 128 buckets with a resize threshold of 96, so
         * filling 126 entries triggers one resize to 256 buckets during initialisation.
         */
        static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(124);

        static {
            // Each key is the same literal that the matching switch case compares against, and
            // each value is the id put in the sparse table. A key that differs from its case
            // literal by one character makes getLayoutId return 0 for that tag, while
            // getDataBinder, which never reads this map, still binds by layout id.
            sKeys.put("layout/account_item_row_0", R.layout.account_item_row);
            sKeys.put("layout/account_selection_item_0", R.layout.account_selection_item);
            sKeys.put("layout/activity_account_0", R.layout.activity_account);
            sKeys.put("layout/activity_alert_location_0", R.layout.activity_alert_location);
            sKeys.put("layout/activity_alerts_setting_0", R.layout.activity_alerts_setting);
            sKeys.put("layout/activity_billing_0", R.layout.activity_billing);
            sKeys.put("layout/activity_edit_profile_0", R.layout.activity_edit_profile);
            sKeys.put("layout/activity_eula_0", R.layout.activity_eula);
            sKeys.put("layout/activity_forgot_password_0", R.layout.activity_forgot_password);
            sKeys.put("layout/activity_forgot_pin_0", R.layout.activity_forgot_pin);
            sKeys.put("layout/activity_fragment_wrapper_0", R.layout.activity_fragment_wrapper);
            sKeys.put("layout/activity_help_0", R.layout.activity_help);
            sKeys.put("layout/activity_home_new_0", R.layout.activity_home_new);
            sKeys.put("layout/activity_maintenance_schedule_0", R.layout.activity_maintenance_schedule);
            sKeys.put("layout/activity_places_city_0", R.layout.activity_places_city);
            sKeys.put("layout/activity_places_visits_0", R.layout.activity_places_visits);
            sKeys.put("layout/activity_profile_0", R.layout.activity_profile);
            sKeys.put("layout/activity_recall_details_0", R.layout.activity_recall_details);
            sKeys.put("layout/activity_recall_notice_list_0", R.layout.activity_recall_notice_list);
            sKeys.put("layout/activity_reset_password_0", R.layout.activity_reset_password);
            // These two keys keep the serivice spelling that the tags of the activity
            // service-history layouts carry. Looking up a service spelling here returns 0.
            sKeys.put("layout/activity_serivice_history_0", R.layout.activity_serivice_history);
            sKeys.put("layout/activity_serivice_history_detail_0", R.layout.activity_serivice_history_detail);
            sKeys.put("layout/activity_signin_0", R.layout.activity_signin);
            sKeys.put("layout/activity_signup_step_one_0", R.layout.activity_signup_step_one);
            sKeys.put("layout/activity_signup_step_three_0", R.layout.activity_signup_step_three);
            sKeys.put("layout/activity_signup_step_two_0", R.layout.activity_signup_step_two);
            sKeys.put("layout/activity_splash_screen_0", R.layout.activity_splash_screen);
            sKeys.put("layout/activity_subscription_expired_0", R.layout.activity_subscription_expired);
            sKeys.put("layout/activity_support_0", R.layout.activity_support);
            sKeys.put("layout/activity_theme_0", R.layout.activity_theme);
            sKeys.put("layout/activity_trip_timeline_0", R.layout.activity_trip_timeline);
            sKeys.put("layout/activity_vehicle_recovery_0", R.layout.activity_vehicle_recovery);
            sKeys.put("layout/activity_webview_0", R.layout.activity_webview);
            sKeys.put("layout/activity_welcome_screen_0", R.layout.activity_welcome_screen);
            sKeys.put("layout/activity_wf_account_0", R.layout.activity_wf_account);
            sKeys.put("layout/adapter_alert_history_0", R.layout.adapter_alert_history);
            sKeys.put("layout/adapter_alert_history_home_screen_0", R.layout.adapter_alert_history_home_screen);
            sKeys.put("layout/adapter_business_places_0", R.layout.adapter_business_places);
            sKeys.put("layout/adapter_city_places_0", R.layout.adapter_city_places);
            sKeys.put("layout/adapter_follow_me_expiry_time_0", R.layout.adapter_follow_me_expiry_time);
            sKeys.put("layout/adapter_geo_fences_0", R.layout.adapter_geo_fences);
            sKeys.put("layout/adapter_moving_item_0", R.layout.adapter_moving_item);
            sKeys.put("layout/adapter_places_0", R.layout.adapter_places);
            sKeys.put("layout/adapter_recall_notice_list_0", R.layout.adapter_recall_notice_list);
            sKeys.put("layout/adapter_support_0", R.layout.adapter_support);
            sKeys.put("layout/adapter_theme_0", R.layout.adapter_theme);
            sKeys.put("layout/adapter_timeline_0", R.layout.adapter_timeline);
            sKeys.put("layout/adapter_trips_0", R.layout.adapter_trips);
            sKeys.put("layout/alert_bottom_details_0", R.layout.alert_bottom_details);
            sKeys.put("layout/app_alert_banner_0", R.layout.app_alert_banner);
            sKeys.put("layout/content_bottom_sheet_0", R.layout.content_bottom_sheet);
            sKeys.put("layout/dialog_follow_me_bottom_sheet_0", R.layout.dialog_follow_me_bottom_sheet);
            sKeys.put("layout/dialog_follow_me_expiry_time_0", R.layout.dialog_follow_me_expiry_time);
            sKeys.put("layout/dialog_verify_contact_info_0", R.layout.dialog_verify_contact_info);
            sKeys.put("layout/drive_shift_layout_0", R.layout.drive_shift_layout);
            sKeys.put("layout/empty_announcement_view_0", R.layout.empty_announcement_view);
            sKeys.put("layout/fragment_account_0", R.layout.fragment_account);
            sKeys.put("layout/fragment_account_selection_bottomsheet_0", R.layout.fragment_account_selection_bottomsheet);
            sKeys.put("layout/fragment_alerts_0", R.layout.fragment_alerts);
            sKeys.put("layout/fragment_alerts_in_home_0", R.layout.fragment_alerts_in_home);
            sKeys.put("layout/fragment_base_map_0", R.layout.fragment_base_map);
            sKeys.put("layout/fragment_dashboard_0", R.layout.fragment_dashboard);
            sKeys.put("layout/fragment_dashboard_maps_0", R.layout.fragment_dashboard_maps);
            sKeys.put("layout/fragment_details_0", R.layout.fragment_details);
            sKeys.put("layout/fragment_geo_fence_0", R.layout.fragment_geo_fence);
            sKeys.put("layout/fragment_maintenance_empty_card_0", R.layout.fragment_maintenance_empty_card);
            sKeys.put("layout/fragment_map_0", R.layout.fragment_map);
            sKeys.put("layout/fragment_my_dealer_0", R.layout.fragment_my_dealer);
            sKeys.put("layout/fragment_normal_maintenance_0", R.layout.fragment_normal_maintenance);
            sKeys.put("layout/fragment_partner_link_home_0", R.layout.fragment_partner_link_home);
            sKeys.put("layout/fragment_places_0", R.layout.fragment_places);
            sKeys.put("layout/fragment_recall_card_home_0", R.layout.fragment_recall_card_home);
            sKeys.put("layout/fragment_recall_content_card_home_0", R.layout.fragment_recall_content_card_home);
            sKeys.put("layout/fragment_recall_notice_list_0", R.layout.fragment_recall_notice_list);
            sKeys.put("layout/fragment_service_history_0", R.layout.fragment_service_history);
            sKeys.put("layout/fragment_service_history_detail_0", R.layout.fragment_service_history_detail);
            sKeys.put("layout/fragment_service_history_home_empty_card_0", R.layout.fragment_service_history_home_empty_card);
            sKeys.put("layout/fragment_severe_maintenance_0", R.layout.fragment_severe_maintenance);
            sKeys.put("layout/fragment_subscription_info_0", R.layout.fragment_subscription_info);
            sKeys.put("layout/fragment_subscription_lock_out_0", R.layout.fragment_subscription_lock_out);
            sKeys.put("layout/fragment_svr_card_home_0", R.layout.fragment_svr_card_home);
            sKeys.put("layout/fragment_timeline_0", R.layout.fragment_timeline);
            sKeys.put("layout/fragment_trip_activity_0", R.layout.fragment_trip_activity);
            sKeys.put("layout/fragment_trips_0", R.layout.fragment_trips);
            sKeys.put("layout/fragment_vehicle_recovery_0", R.layout.fragment_vehicle_recovery);
            sKeys.put("layout/fragment_vehicle_valuation_card_home_0", R.layout.fragment_vehicle_valuation_card_home);
            sKeys.put("layout/general_announcement_view_0", R.layout.general_announcement_view);
            sKeys.put("layout/header_announcement_view_0", R.layout.header_announcement_view);
            sKeys.put("layout/home_screen_header_0", R.layout.home_screen_header);
            sKeys.put("layout/item_maintenance_child_level_one_0", R.layout.item_maintenance_child_level_one);
            sKeys.put("layout/item_maintenance_child_level_three_0", R.layout.item_maintenance_child_level_three);
            sKeys.put("layout/item_maintenance_child_level_two_0", R.layout.item_maintenance_child_level_two);
            sKeys.put("layout/item_maintenance_group_0", R.layout.item_maintenance_group);
            sKeys.put("layout/item_recall_child_type_1_0", R.layout.item_recall_child_type_1);
            sKeys.put("layout/item_recall_child_type_2_0", R.layout.item_recall_child_type_2);
            sKeys.put("layout/item_recall_group_0", R.layout.item_recall_group);
            sKeys.put("layout/layout_alert_marker_0", R.layout.layout_alert_marker);
            sKeys.put("layout/layout_app_rating_0", R.layout.layout_app_rating);
            sKeys.put("layout/layout_campaign_popup_0", R.layout.layout_campaign_popup);
            // This is the only key with the layout-v21 prefix, so
            // getLayoutId("layout/layout_custom_progress_dialog_0") returns 0, while the prefixed
            // form returns the layout id.
            sKeys.put("layout-v21/layout_custom_progress_dialog_0", R.layout.layout_custom_progress_dialog);
            sKeys.put("layout/layout_renewal_feature_connect_0", R.layout.layout_renewal_feature_connect);
            sKeys.put("layout/layout_renewal_feature_protect_0", R.layout.layout_renewal_feature_protect);
            sKeys.put("layout/layout_renewal_feature_understand_0", R.layout.layout_renewal_feature_understand);
            sKeys.put("layout/layout_selected_event_marker_0", R.layout.layout_selected_event_marker);
            sKeys.put("layout/lkl_bottom_layout_0", R.layout.lkl_bottom_layout);
            sKeys.put("layout/loading_announcement_view_0", R.layout.loading_announcement_view);
            sKeys.put("layout/maintenance_bottom_sheet_0", R.layout.maintenance_bottom_sheet);
            sKeys.put("layout/multi_account_row_item_0", R.layout.multi_account_row_item);
            sKeys.put("layout/no_device_install_banner_0", R.layout.no_device_install_banner);
            sKeys.put("layout/partial_sales_card_0", R.layout.partial_sales_card);
            sKeys.put("layout/recall_progressbar_0", R.layout.recall_progressbar);
            sKeys.put("layout/search_toolbar_new_0", R.layout.search_toolbar_new);
            sKeys.put("layout/service_announcement_view_0", R.layout.service_announcement_view);
            sKeys.put("layout/service_history_child_view_0", R.layout.service_history_child_view);
            sKeys.put("layout/service_history_root_view_0", R.layout.service_history_root_view);
            // All keys are distinct, so no put overwrites another. If a key were repeated, HashMap
            // would silently keep only the later layout id, and the earlier layout could no longer
            // be reached by tag.
            sKeys.put("layout/toolbar_0", R.layout.toolbar);
            sKeys.put("layout/toolbar_home_0", R.layout.toolbar_home);
            sKeys.put("layout/toolbar_map_0", R.layout.toolbar_map);
            sKeys.put("layout/toolbar_onboarding_0", R.layout.toolbar_onboarding);
            sKeys.put("layout/toolbar_trip_0", R.layout.toolbar_trip);
            sKeys.put("layout/toolbar_view_new_0", R.layout.toolbar_view_new);
            sKeys.put("layout/vr_contact_police_0", R.layout.vr_contact_police);
            sKeys.put("layout/vr_info_needed_support_0", R.layout.vr_info_needed_support);
            sKeys.put("layout/vr_recovery_link_0", R.layout.vr_recovery_link);
            // The whats-new entries come last here, as they do among the constants and in the
            // sparse table. The order of puts has no effect on HashMap lookups.
            sKeys.put("layout/fragment_whats_new_0", R.layout.fragment_whats_new);
            sKeys.put("layout/item_whats_new_0", R.layout.item_whats_new);
        }
    }
}
