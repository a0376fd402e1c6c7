/*
 * Inflates each layout of the app in its theme and checks that every binding class listed for it
 * can bind the inflated view. After binding, all public fields of the binding must be set. The map
 * pairs layout ids with binding class names. A name without a dot is looked up in app.ui.binding,
 * and a name with a dot is used as a full class name. An empty list means the layout is only
 * inflated. Static fragment tags are swapped for empty frames, so no fragment is created. The test
 * fails on a missing class or bind method, an inflation error, or any null field, and the message
 * names the class and field.
 */
package app.ui.binding

import android.content.Context
import android.util.AttributeSet
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import org.robolectric.RuntimeEnvironment
import fr.passpass.application.android.R
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Runs under Robolectric so the R ids, layouts and styles resolve from the app's real resources.
 */
@RunWith(RobolectricTestRunner::class)
class LayoutBindingTest {

    /** Every layout of the app, with the binding classes that bind it (simple names are in app.ui.binding). */
    private val layouts = mapOf(
        R.layout.activity_abs_base to listOf("ActivityAbsBaseBinding"),
        R.layout.activity_home to listOf("ActivityHomeBinding"),
        R.layout.activity_main to listOf("ActivityMainBinding"),
        R.layout.bottom_sheet to listOf("BottomSheetBinding"),
        R.layout.dialog_account_suppress to listOf("AccountSuppressDialogBinding"),
        R.layout.dialog_datetime_picker to listOf("DatetimePickerDialogBinding"),
        R.layout.dialog_favorite_address to listOf("FavoriteAddressDialogBinding"),
        R.layout.dialog_itinerary_stops to listOf(),
        R.layout.dialog_schedule_picker to listOf("SchedulePickerDialogBinding"),
        R.layout.favorite_item to listOf("FavoriteItemBinding"),
        R.layout.filters to listOf("FiltersBinding"),
        R.layout.fragment_account to listOf("AccountBinding"),
        R.layout.fragment_account_connected to listOf("AccountConnectedBinding"),
        R.layout.fragment_card to listOf("CardBinding"),
        R.layout.fragment_card_ticket to listOf("CardTicketBinding"),
        R.layout.fragment_connection to listOf("ConnectionBinding"),
        R.layout.fragment_contact to listOf("FragmentContactBinding"),
        R.layout.fragment_details_itinerary to listOf("FragmentDetailsItineraryBinding"),
        R.layout.fragment_disruption to listOf("FragmentDisruptionBinding"),
        R.layout.fragment_favorite to listOf("AddressFavoriteBinding", "FavoriteItineraryBinding", "FragmentFavoriteBinding"),
        R.layout.fragment_favorite_line to listOf("databinding.FragmentFavoriteLineBinding"),
        R.layout.fragment_itinerary to listOf("FragmentItineraryBinding"),
        R.layout.fragment_itinerary_auto_complete to listOf("FragmentItineraryAutoCompleteBinding"),
        R.layout.fragment_itinerary_search to listOf("ItinerarySearchBinding"),
        R.layout.fragment_ldm_details to listOf("LdmDetailsBinding"),
        R.layout.fragment_line_stop_schedule to listOf("LineStopScheduleBinding"),
        R.layout.fragment_map_smirt to listOf("FragmentMapSmirtBinding"),
        R.layout.fragment_nfc_connection to listOf("FragmentNfcConnectionBinding"),
        R.layout.fragment_notif_perturbations to listOf("FragmentNotifPerturbationsBinding"),
        R.layout.fragment_notifications to listOf("NotificationsFragmentBinding"),
        R.layout.fragment_poidetails to listOf("PoiDetailsBinding"),
        R.layout.fragment_preferences to listOf("PreferencesBinding"),
        R.layout.fragment_recent_addresses to listOf("RecentAddressesFragmentBinding"),
        R.layout.fragment_schedule_line to listOf("ScheduleLineBinding"),
        R.layout.fragment_stop to listOf("StopFragmentBinding"),
        R.layout.fragment_stop_favorite to listOf("StopFavoriteBinding"),
        R.layout.fragment_stop_schedule to listOf("StopScheduleBinding"),
        R.layout.fragment_tab_favorite to listOf("TabFavoriteBinding"),
        R.layout.fragment_table_time to listOf("TableTimeBinding"),
        R.layout.fragment_web_view to listOf("WebViewBinding"),
        R.layout.info_window_mapmarker to listOf("MapMarkerBinding"),
        R.layout.item_dialog_alert to listOf("ItemDialogAlertBinding"),
        R.layout.item_disruption to listOf("CollapsingLayoutBinding"),
        R.layout.item_favorite_itinerary to listOf("ItemFavoriteItineraryBinding"),
        R.layout.item_favorite_list to listOf("ItemFavoriteListBinding"),
        R.layout.item_filter to listOf("ItemFilterBinding"),
        R.layout.item_filter_pref to listOf("ItemFilterPrefBinding"),
        R.layout.item_itinerary_car_pooling to listOf("CarPoolingItemBinding"),
        R.layout.item_itinerary_choice to listOf("ItineraryDetailBinding"),
        R.layout.item_itinerary_section to listOf("ItinerarySectionBinding"),
        R.layout.item_ldm_favorite to listOf("ItemLdmFavoriteBinding"),
        R.layout.item_list_default to listOf("ItemListDefaultBinding"),
        R.layout.item_modality_image to listOf("ItemImagePlusTextBinding"),
        R.layout.item_notification_card_expiration_date to listOf("NotifRenewCardBinding"),
        R.layout.item_notification_disruption to listOf("NotifDisruptionBinding"),
        R.layout.item_notification_end_of_contract to listOf("NotifRenewContractBinding"),
        R.layout.item_step_indicator to listOf(),
        R.layout.item_stop_selection to listOf("StopItemBinding"),
        R.layout.item_support_rights to listOf("SupportRightsItemBinding"),
        R.layout.item_table_time to listOf("TableTimeItemBinding"),
        R.layout.item_ticket to listOf("TicketCardBinding"),
        R.layout.item_time_stop to listOf("TimeStopItemBinding"),
        R.layout.item_time_table_minute to listOf("MinuteItemBinding"),
        R.layout.itinerary to listOf("ItineraryBinding"),
        R.layout.layout_preference_spinner to listOf("SpinnerItemBinding"),
        R.layout.layout_preference_spinner_dropdown to listOf("SpinnerDropdownBinding"),
        R.layout.layout_start_arrival to listOf("StartArrivalBinding"),
        R.layout.layout_stop_autocomplete_drop to listOf("LayoutStopAutocompleteDropBinding"),
        R.layout.marker_itinerary to listOf("MarkerItineraryBinding"),
        R.layout.step_item to listOf("StepItemBinding"),
    )

    @Test
    fun `every layout inflates in the app theme and each binding finds all of its views`() {
        // Layouts are inflated in Theme_Smirt, so the attributes they take from the theme resolve
        // as they do in the app.
        val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.Theme_Smirt)
        // Static <fragment> tags become empty frames with their id: the fragments are inflated by their own screens.
        val inflater = LayoutInflater.from(context).cloneInContext(context).apply {
            // An inflater's factory2 can be set only once, so it is set on a clone made by
            // cloneInContext rather than on the shared inflater from LayoutInflater.from.
            factory2 = object : LayoutInflater.Factory2 {
                // Returning null for every other tag leaves the view to the inflater's own
                // creation. The attrs given to the FrameLayout carry the fragment tag's attributes
                // over to the frame.
                override fun onCreateView(parent: View?, name: String, ctx: Context, attrs: AttributeSet): View? =
                    if (name == "fragment") FrameLayout(ctx, attrs) else null

                // The older one-argument-shorter entry point forwards with no parent, so both
                // paths replace fragment tags the same way.
                override fun onCreateView(name: String, ctx: Context, attrs: AttributeSet): View? = onCreateView(null, name, ctx, attrs)
            }
        }
        // Layouts with an empty binding list still go through inflation, so they must at least
        // inflate in the theme.
        for ((layout, bindings) in layouts) {
            // A throwaway FrameLayout parent with attachToRoot false gives the root its layout
            // params without attaching it anywhere.
            val root = inflater.inflate(layout, FrameLayout(context), false)
            for (name in bindings) {
                // An unknown name fails here with ClassNotFoundException, before any bind is
                // tried.
                val type = Class.forName(if ('.' in name) name else "app.ui.binding.$name")
                // bind is looked up as a static method taking a View, hence the null receiver; the
                // inflated root is passed to it.
                val binding = type.getMethod("bind", View::class.java).invoke(null, root)
                // Class.fields returns only public fields, inherited ones included; each must be
                // non-null, and a failure message such as "$name.field" points at the binding and
                // view.
                type.fields.forEach { assertNotNull("$name.${it.name}", it.get(binding)) }
            }
        }
    }
}
