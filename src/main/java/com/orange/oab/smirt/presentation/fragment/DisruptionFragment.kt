/*
 * Shows a filterable list of disruptions, chosen by network, line and a start/end date range.
 * onAttach asks the view model for networks and favourite-line disruptions. onViewCreated wires
 * the date pickers, both spinners, the search button and the list, then registers the LiveData
 * observers. Choosing a network clears and disables the line spinner and requests that network's
 * lines; the lines observer fills it again. The button clears the list and requests disruptions by
 * line, else by network, else unfiltered. The loading observer then hides the loader and shows the
 * empty message. The binding is only valid between onCreateView and onDestroyView.
 */
package com.orange.oab.smirt.presentation.fragment

import android.app.DatePickerDialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.DatePicker
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.SimpleItemAnimator
import app.model.DateModel
import app.model.Link
import app.model.Perturbation
import app.model.SpinnerInformation
import app.ui.binding.CollapsingLayoutBinding
import app.ui.binding.FragmentDisruptionBinding
import app.util.TimeFormatter
import app.util.UiHelper
import com.google.android.material.snackbar.Snackbar
import com.orange.oab.smirt.domain.model.Line
import com.orange.oab.smirt.domain.model.Network
import com.orange.oab.smirt.presentation.Constants
import com.orange.oab.smirt.presentation.adapter.BaseListAdapter
import com.orange.oab.smirt.presentation.adapter.ItemListAdapter
import com.orange.oab.smirt.presentation.adapter.SimpleViewHolder
import com.orange.oab.smirt.presentation.view.CustomSpinner
import com.orange.oab.smirt.presentation.viewmodel.DisruptionViewModel
import fr.passpass.application.android.R
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

class DisruptionFragment : Fragment() {

    companion object {
        fun newInstance(): DisruptionFragment = DisruptionFragment()
    }

    /**
     * Compares lowercased names in the default locale, so the order ignores case: "alpha" sorts
     * before "Beta", although plain compareTo would put "Beta" first because 'B' (66) is below 'a'
     * (97).
     */
    class NetworkNameComparator : Comparator<Network> {
        override fun compare(first: Network, second: Network): Int {
            return first.name.lowercase(Locale.getDefault()).compareTo(second.name.lowercase(Locale.getDefault()))
        }
    }

    /**
     * Same case-insensitive name ordering as NetworkNameComparator, applied to lines.
     */
    class LineNameComparator : Comparator<Line> {
        override fun compare(first: Line, second: Line): Int {
            return first.name.lowercase(Locale.getDefault()).compareTo(second.name.lowercase(Locale.getDefault()))
        }
    }

    /**
     * Last position chosen in the line spinner, written only by the listener in setupLineSpinner
     * and read by onResetClicked; clearing the line adapter does not change it.
     */
    private var selectedLinePosition: Int = 0
    /**
     * Non-null only between onCreateView and onDestroyView, which is why every later access goes
     * through a null check.
     */
    private var binding: FragmentDisruptionBinding? = null
    private val textFormatter: TimeFormatter by inject()
    private val viewModel: DisruptionViewModel by viewModel()
    /**
     * Resolved on first use with the hosting activity as its parameter; it is first used when a
     * disruption row is bound.
     */
    private val viewHelper: UiHelper by inject {
        parametersOf(
            this@DisruptionFragment.activity
        )
    }

    private fun observeViewModel(context: Context) {
        // Rebuilds the whole network list on each emission: a placeholder whose id is -1 comes
        // first, then the networks sorted by name. The selection listener treats id -1 as "no
        // network".
        viewModel.networksLiveData.observe(viewLifecycleOwner) { networks ->
            val networkSpinnerItemArrayList: MutableList<SpinnerInformation<Network>> =
                mutableListOf(
                    SpinnerInformation(
                        title = getString(R.string.msg_spinner_no_network),
                        message = getString(R.string.content_description_spinner_no_network),
                        value = Network(
                            id = -1,
                            versionId = -1,
                            name = getString(R.string.msg_spinner_no_network)
                        )
                    )
                )
            // sort by name
            networks.sortedWith(NetworkNameComparator()).forEach { network ->
                networkSpinnerItemArrayList.add(
                    SpinnerInformation(
                        title = network.name,
                        value = network,
                        message = network.name
                    )
                )
            }
            networkAdapter.setItems(
                networkSpinnerItemArrayList, true
            )
        }

        // Enabling the spinner here also clears lineAdapter, so the old lines are gone before the
        // new list is built.
        viewModel.linesLiveData.observe(viewLifecycleOwner) { lines ->
            setLineSpinnerEnabled(context, true)
            // The placeholder line uses ids -2 and sits at position 0, ahead of the sorted lines.
            val lineSpinnerItemArrayList: MutableList<SpinnerInformation<Line>> =
                mutableListOf(
                    SpinnerInformation(
                        title = getString(R.string.msg_spinner_no_network),
                        message = getString(R.string.content_description_spinner_no_line),
                        value = Line(
                            versionId = -2,
                            lineId = -2,
                            externalId = "-2",
                            name = getString(R.string.msg_spinner_no_network)
                        )
                    )
                )
            // sort by name
            val linesSorted = lines.sortedWith(LineNameComparator())
            linesSorted.forEach { line ->
                lineSpinnerItemArrayList.add(
                    SpinnerInformation(
                        title = getString(R.string.msg_line_external_id, line.name),
                        value = line,
                        message = getString(R.string.msg_line_external_id, line.name)
                    )
                )
            }
            // The list is only published when the network has at least one line. Otherwise a
            // snackbar appears and the spinner is disabled again, which leaves it empty.
            if (linesSorted.isNotEmpty()) {
                lineAdapter.setItems(lineSpinnerItemArrayList, true)
            } else {
                showSnackbar(R.string.error_lines)
                setLineSpinnerEnabled(context, false)
            }
        }

        viewModel.disruptionsLiveData.observe(viewLifecycleOwner) { disruption ->
            disruptionAdapter.setItems(disruption)
        }

        viewModel.errorLiveData.observe(viewLifecycleOwner) {
            showSnackbar(it)
        }
        // Only a true value is handled: it hides the loader, shows the list, and shows the empty
        // message when the adapter holds no disruptions. False emissions are ignored.
        viewModel.loadingLiveData.observe(viewLifecycleOwner) {
            if (it) {
                setLoadingVisibility(View.INVISIBLE)
                binding?.disruptionRecyclerView?.visibility = View.VISIBLE
                setListVisible(disruptionAdapter.items.isNotEmpty())
            }
        }
    }

    private fun setupResetButton() {
        binding?.searchButton?.setOnClickListener {
            onResetClicked()
        }
    }

    /**
     * Adapter created once per fragment, so it outlives view recreation. Each row binds through
     * CollapsingLayoutBinding: contact is shown as the type, description as the network, effect
     * and impact as the start and end dates, and action as HTML text.
     */
    private val disruptionAdapter : BaseListAdapter<Perturbation> = object : BaseListAdapter<Perturbation>(R.layout.item_disruption) {

        override fun bindItem(viewHolder: SimpleViewHolder, item: Perturbation, position : Int) {
            viewHolder.itemView.let {

                val binding = CollapsingLayoutBinding.bind(it)
                binding.textViewType.text = textFormatter.describeStop(
                    DateModel(
                        oddAnnotationTextAppearance = R.style.Text_Roboto_RegularPlus,
                        oddTextResId = R.string.msg_disruption_type,
                        oddValueTextAppearance = R.style.Text_Roboto_Bold_RegularPlus,
                        oddValueText = item.contact
                    )
                )
                binding.textViewSummary.text = item.title
                binding.textViewNetwork.text = textFormatter.describeStop(
                    DateModel(
                        oddAnnotationTextAppearance = R.style.Text_Roboto_RegularPlus,
                        oddTextResId = R.string.msg_network_concerned,
                        oddValueTextAppearance = R.style.Text_Roboto_Bold_RegularPlus,
                        oddValueText = item.description
                    )
                )
                // Rows are recycled, so the impact text and its visibility are reset first.
                // Otherwise a previous row's value, or its GONE state, would carry over. When
                // steps is null the field stays empty but visible.
                binding.textViewLineImpact.text = null
                binding.textViewLineImpact.visibility = View.VISIBLE
                // A link counts as an affected line when its label is neither "Journey" nor
                // "Network"; a null label counts too. For labels [Network, Line] the result is
                // true and the links are shown. For [Journey] the row falls back to
                // bindLineImpact.
                item.steps?.let { links ->
                    val hasAffectationLine = links.any { link ->
                        link.label != "Journey" && link.label != "Network"
                    }

                    if (hasAffectationLine) {
                        bindAffectedLinks(binding, links)
                    } else {
                        bindLineImpact(item, binding)
                    }
                }
                // The effect string is parsed with the ISO-like pattern and reformatted as
                // day/month/year. When the formatter returns null, the field shows "Non
                // disponible" instead.
                binding.textViewStartDate.text = textFormatter.describeStop(
                    DateModel(
                        oddAnnotationTextAppearance = R.style.Text_Roboto_RegularPlus,
                        oddTextResId = R.string.msg_start_date,
                        oddValueTextAppearance = R.style.Text_Roboto_Bold_RegularPlus,
                        oddValueText = textFormatter.formatTimeRange(
                            value = item.effect,
                            originFormat = "yyyy-MM-dd'T'HH:mm:ss",
                            formatOut = "dd/MM/yyyy"
                        ) ?: "Non disponible"
                    )
                )

                binding.textViewEndDate.text = textFormatter.describeStop(
                    DateModel(
                        oddAnnotationTextAppearance = R.style.Text_Roboto_RegularPlus,
                        oddTextResId = R.string.msg_end_date,
                        oddValueTextAppearance = R.style.Text_Roboto_Bold_RegularPlus,
                        oddValueText = textFormatter.formatTimeRange(
                            value = item.impact,
                            originFormat = "yyyy-MM-dd'T'HH:mm:ss",
                            formatOut = "dd/MM/yyyy"
                        ) ?: "Non disponible"
                    )
                )

                binding.textViewDescription.text = viewHelper.formatHtml(item.action)

                // Expanded state lives on the Perturbation itself, so it survives rebinding and
                // scrolling. isActivated mirrors it on the row root.
                binding.collapsingLayout.visibility =
                    if (item.isVisible) View.VISIBLE else View.GONE
                binding.root.isActivated = item.isVisible
                // Tapping the summary flips the item's flag and rebinds only this row. Change
                // animations are turned off in onViewCreated, so the rebind does not crossfade.
                binding.textViewSummary.setOnClickListener {
                    item.isVisible = !item.isVisible
                    notifyItemChanged(position)
                }
            }
        }

        // Checks startDate, endDate and cause in that order against the "Non disponible" sentinel
        // and shows the first real value, labelled as a line, mobility point or interest point.
        // Example: startDate is the sentinel and endDate holds a value, so the singular
        // mobility-point label is used. If all three are the sentinel, the impact field is hidden.
        fun bindLineImpact(
            item: Perturbation,
            binding: CollapsingLayoutBinding
        ) {
            if (item.startDate != "Non disponible") {
                binding.textViewLineImpact.text = textFormatter.describeStop(
                    DateModel(
                        oddAnnotationTextAppearance = R.style.Text_Roboto_RegularPlus,
                        oddTextResId = getImpactLabel("Line", 1),
                        oddValueTextAppearance = R.style.Text_Roboto_Bold_RegularPlus,
                        oddValueText = item.startDate
                    )
                )
            } else if (item.endDate != "Non disponible") {
                binding.textViewLineImpact.text = textFormatter.describeStop(
                    DateModel(
                        oddAnnotationTextAppearance = R.style.Text_Roboto_RegularPlus,
                        oddTextResId = getImpactLabel("MobilityPoint", 1),
                        oddValueTextAppearance = R.style.Text_Roboto_Bold_RegularPlus,
                        oddValueText = item.endDate
                    )
                )
            } else if (item.cause != "Non disponible") {
                binding.textViewLineImpact.text = textFormatter.describeStop(
                    DateModel(
                        oddAnnotationTextAppearance = R.style.Text_Roboto_RegularPlus,
                        oddTextResId = getImpactLabel("InterestPoint", 1),
                        oddValueTextAppearance = R.style.Text_Roboto_Bold_RegularPlus,
                        oddValueText = item.cause
                    )
                )
            } else {
                binding.textViewLineImpact.visibility = View.GONE
            }
        }

        // Fills the impact field from the step links. A single link shows its url with the
        // singular label for its type; several links show their joined urls with the plural label.
        fun bindAffectedLinks(
            binding : CollapsingLayoutBinding,
            links : List<Link>
        ) {

            // Joins the url of each link with ", ", so urls A, B and C give "A, B, C". String
            // concatenation appends a null url as the text "null".
            fun joinLineNames(lines: List<Link>) : String {
                var names = ""
                val it = lines.iterator()
                while (it.hasNext()) {
                    names += it.next().url
                    if (it.hasNext()) names += ", "
                }
                return names
            }

            // With one link, the text is set only when both label and url are present; otherwise
            // it keeps the null set during binding.
            if (links.size == 1) {
                val type = links[0].label
                val url = links[0].url
                if (type != null && url != null) {
                    binding.textViewLineImpact.text = textFormatter.describeStop(
                        DateModel(
                            oddAnnotationTextAppearance = R.style.Text_Roboto_RegularPlus,
                            oddTextResId = getImpactLabel(type, links.size),
                            oddValueTextAppearance = R.style.Text_Roboto_Bold_RegularPlus,
                            oddValueText = url
                        )
                    )
                }
            }
            // Only the first link's label picks the plural label. Labels [Line, InterestPoint]
            // therefore produce the plural "lines" label for both names. A null first label leaves
            // the text unset.
            if (links.size > 1) {
                val names = joinLineNames(links)
                links[0].label?.let { type ->
                    fun getImpactLabel(): Int {
                        return getImpactLabel(type, links.size)
                    }

                    binding.textViewLineImpact.text = textFormatter.describeStop(
                        DateModel(
                            oddAnnotationTextAppearance = R.style.Text_Roboto_RegularPlus,
                            oddTextResId = getImpactLabel(),
                            oddValueTextAppearance = R.style.Text_Roboto_Bold_RegularPlus,
                            oddValueText = names
                        )
                    )
                }
            }
        }

    }

    /**
     * Also attaches the line adapter, so both spinners have adapters before the observers start
     * filling them.
     */
    private fun setupNetworkSpinner(context: Context) {
        val binding = this.binding ?: return
        binding.networkSpinner.adapter = networkAdapter
        binding.networkSpinner.contentDescription = getString(R.string.content_description_schedule_network_spinner)
        binding.lineSpinner.adapter = lineAdapter
        binding.lineSpinner.contentDescription = getString(R.string.content_description_schedule_line_spinner)
        // Every selection clears and disables the line spinner first. Lines are requested only for
        // a real network, not the id -1 placeholder, so choosing the placeholder just leaves the
        // line spinner empty and disabled.
        binding.networkSpinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(
                parent: AdapterView<*>?,
                view: View?,
                position: Int,
                id: Long,
            ) {
                val selectedValue = networkAdapter.getItem(position) ?: return
                setLineSpinnerEnabled(context, isEnabled = false)
                // The cast also smart-casts selectedValue.value, which lets the next lines read id
                // and versionId directly; the id is widened to Long for getLines.
                if ((selectedValue.value as Network).id != -1) {
                    viewModel.getLines(
                        selectedValue.value.id.toLong(),
                        selectedValue.value.versionId
                    )
                }
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {

            }

        }
    }

    private val networkAdapter: ItemListAdapter<Network> = ItemListAdapter()
    private val lineAdapter: ItemListAdapter<Line> = ItemListAdapter()
    /**
     * The calendar is captured when the fragment is created, and its date becomes the default text
     * of both date fields.
     */
    private val dateFormat = SimpleDateFormat("dd-MM-yyyy", Locale.getDefault())
    private val calendar = Calendar.getInstance()

    /**
     * While the loader is visible, the button's first compound drawable gets alpha 0 so the loader
     * takes its place; any other visibility restores alpha 255.
     */
    private fun setLoadingVisibility(
        visibility: Int,
    ) {
        val alpha =
            if (visibility == View.VISIBLE) 0
            else 255
        val binding = this.binding
        if (binding != null) {
            binding.searchButton.compoundDrawables[0]?.alpha = alpha
            binding.searchLoader.visibility = visibility
        }
    }


    /**
     * Hides the list and the empty message, then empties both the LiveData value and the adapter,
     * so a stale result cannot reappear before the new one arrives.
     */
    private fun resetFilters() {
        binding?.disruptionRecyclerView?.visibility = View.GONE
        setListVisible(true)
        viewModel.disruptionsLiveData.value = listOf()
        disruptionAdapter.setItems(listOf())
    }

    private fun onResetClicked() {
        resetFilters()
        setLoadingVisibility(View.VISIBLE)
        // A chosen line takes priority; the network is only looked up when no line value is found,
        // so the network filter applies only without a line.
        val selectedLine = lineAdapter.getValueInRange(
            selectedLinePosition, 1
        )
        val selectedNetwork = if (selectedLine == null) networkAdapter.getSelectedValue(1) else null
        val startDate = binding?.startDateResult?.text?.toString()
        val endDate = binding?.endDateResult?.text?.toString()

        // The branches run in order line, network, none, and the unfiltered request passes no id.
        // All three branches forward the date fields' current text, which is in dd-MM-yyyy form.
        when {
            selectedLine != null -> {
                viewModel.getDisruptions(
                    selectedLine.lineId,
                    Constants.DisruptionFilter.LINE,
                    startDate,
                    endDate
                )
            }

            selectedNetwork != null -> {
                viewModel.getDisruptions(
                    selectedNetwork.id,
                    Constants.DisruptionFilter.NETWORK,
                    startDate,
                    endDate
                )
            }

            else -> {
                viewModel.getDisruptions(
                    disruptionFilter = Constants.DisruptionFilter.NONE,
                    startDate = startDate,
                    endDate = endDate
                )
            }
        }
    }

    private fun setupLineSpinner() {

        // Uses CustomSpinner's own listener type; it only records the position, and nothing is
        // requested until the button is pressed.
        binding?.lineSpinner?.setOnItemSelectedListener(object :
            CustomSpinner.SelectionListener {
            override fun onItemChosen(
                parent: AdapterView<*>,
                view: View,
                position: Int,
                id: Long,
                areAllItemsChosen: Boolean
            ) {
                selectedLinePosition = position
            }
        })

    }
    /**
     * A count of exactly 1 selects the singular string and any other count, zero included, the
     * plural. Types other than "Line" and "InterestPoint" fall through to mobility point, so
     * ("Journey", 2) gives msg_impact_type_mobility_points.
     */
    @StringRes private fun getImpactLabel(type: String, impactCount: Int): Int {
        return if (impactCount == 1) {
            when (type) {
                "Line" -> R.string.msg_impact_type_line
                "InterestPoint" -> R.string.msg_impact_type_interest_point
                else -> R.string.msg_impact_type_mobility_point
            }
        } else {
            when (type) {
                "Line" -> R.string.msg_impact_type_lines
                "InterestPoint" -> R.string.msg_impact_type_interest_points
                else -> R.string.msg_impact_type_mobility_points
            }
        }
    }
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = FragmentDisruptionBinding.inflate(inflater, container, false)
        // Safe because binding was assigned on the previous line.
        return binding!!.root
    }

    private fun showSnackbar(@StringRes message: Int) {
        // Shown on the activity's content view; when the fragment has no activity, no snackbar is
        // shown.
        activity?.findViewById<View>(android.R.id.content)?.let { view ->
            Snackbar.make(view, message, Snackbar.LENGTH_LONG)
                .show()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The adapter is a field that outlives the view, so it is detached here to avoid keeping
        // the destroyed RecyclerView reachable through it.
        binding?.disruptionRecyclerView?.adapter = null
        binding = null
    }

    private fun setListVisible(visible: Boolean) {
        binding?.textViewEmptyDisruptions?.visibility = if (visible) View.GONE else View.VISIBLE
    }

    /**
     * Observers are registered last, after the adapters and the list are attached, so the first
     * emissions land in views that are ready.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        this.context?.let { context ->
            binding?.let {
                setupDatePicker(context, it.startDateResult)
                setupDatePicker(context, it.endDateResult)
            }
            setupNetworkSpinner(context)
            setupResetButton()
            setupLineSpinner()
            this.binding?.let {
                (it.disruptionRecyclerView.itemAnimator as? SimpleItemAnimator)?.let { animator ->
                    animator.supportsChangeAnimations = false
                }
                it.disruptionRecyclerView.adapter = disruptionAdapter
                it.disruptionRecyclerView.setHasFixedSize(false)
            }

            observeViewModel(context)

        }
    }

    /**
     * Clears lineAdapter whether enabling or disabling. Enabled uses a transparent background,
     * disabled a grey one.
     */
    private fun setLineSpinnerEnabled(
        context: Context,
        isEnabled: Boolean
    ) {

        lineAdapter.clear()
        binding?.let {
            val lineSpinner = ContextCompat.getDrawable(
                context,
                if (isEnabled) R.color.transparent
                else R.color.grey
            )
            it.lineSpinner.background = lineSpinner
            it.lineSpinner.isEnabled = isEnabled
        }
    }

    /**
     * Requests are made before any view exists. LiveData hands the latest values to the observers
     * once they register in onViewCreated.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        viewModel.getNetworks()
        viewModel.loadFavoriteLineDisruptions()
    }

    /**
     * The field starts at the fragment's creation date. Each click builds a fresh calendar at the
     * current moment, so the dialog always opens on today rather than on the last pick.
     */
    private fun setupDatePicker(context: Context, dateText: TextView) {
        dateText.text = dateFormat.format(calendar.time)
        dateText.setOnClickListener {
            val dateFormat = SimpleDateFormat("dd-MM-yyyy", Locale.getDefault())
            val dateFilter = Calendar.getInstance()
            val datePickerDialog: DatePickerDialog =
                DatePickerDialog(
                    context,
                    R.style.PreferencePickerDialogStyle,
                    { _: DatePicker?, year: Int, monthOfYear: Int, dayOfMonth: Int ->
                        dateFilter[year, monthOfYear] = dayOfMonth
                        val date = dateFormat.format(dateFilter.time)
                        dateText.text = date
                    },
                    dateFilter[Calendar.YEAR],
                    dateFilter[Calendar.MONTH],
                    dateFilter[Calendar.DAY_OF_MONTH]
                )
            // The lower bound is set before the calendar is moved forward, so selection is limited
            // to today through three months ahead. Setting maxDate first would make both bounds
            // the later date.
            datePickerDialog.datePicker.minDate = dateFilter.timeInMillis
            dateFilter.add(Calendar.MONTH, 3)
            datePickerDialog.datePicker.maxDate = dateFilter.timeInMillis
            datePickerDialog.show()
        }
    }
}
