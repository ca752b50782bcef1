package com.galrotra.galrotra.bottomnavigation

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.galrotra.galrotra.BaseFragment
import com.galrotra.galrotra.content.ContentFragment
import com.galrotra.galrotra.map.MapRepository
import com.galrotra.galrotra.offline.OfflineMapsV3Fragment
import com.galrotra.galrotra.preferences.PreferencesDatasource
import com.galrotra.galrotra.settings.EmployeeSettings
import com.galrotra.galrotra.split.SplitSDKProvider
import com.galrotra.galrotra.tools.ToolsFragment
import com.galrotra.galrotra.utils.getApiComponent
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.button.MaterialButton
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import galrotra.hunt.R
import javax.inject.Inject
import kotlinx.coroutines.launch

/**
 * The bottom navigation: its menu's tabs (the variant's offline maps, My Content and tools) and the
 * sheet above it that shows the chosen tab's screen; choosing the open tab again closes the sheet.
 * The graph gives it the feature flags, the settings and the map.
 */
class BottomNavigationFragment : BaseFragment() {
    @Inject lateinit var splitSDKProvider: SplitSDKProvider
    @Inject lateinit var employeeSettings: EmployeeSettings
    @Inject lateinit var preferencesDatasource: PreferencesDatasource
    @Inject lateinit var mapRepository: MapRepository

    /** The sheet's behavior, which its child screens open and collapse; the layout that holds the sheet attaches it. */
    val bottomSheetBehavior = BottomSheetBehavior<View>()

    /** Whether the sheet's header button takes clicks; a child screen turns it off while it refreshes. */
    var isButtonEnabled = true
        private set

    fun setButtonIsEnabled(isEnabled: Boolean) {
        isButtonEnabled = isEnabled
    }

    /** Each tab's screen, by its menu item. */
    private val tabs: Map<Int, () -> Fragment> = mapOf(
        R.id.bottom_nav_offline to { OfflineMapsV3Fragment.newInstance() },
        R.id.bottom_nav_content to { ContentFragment.newInstance() },
        R.id.bottom_nav_tools to { ToolsFragment() },
    )

    private val bottomNavigationViewModel by lazy {
        ViewModelProvider(requireActivity())[BottomNavigationViewModel::class.java]
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        requireActivity().application.getApiComponent().inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_bottom_navigation, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<BottomNavigationView>(R.id.bottom_navigation_nav_menu).apply {
            setOnItemSelectedListener { show(it.itemId) }
            setOnItemReselectedListener { if (!closeSheet()) show(it.itemId) }
        }
        // The menu's texts that the bottom_nav_text flag configures, for the screens that show them
        val configRepository = BottomNavigationConfigRepository(splitSDKProvider, Moshi.Builder().add(KotlinJsonAdapterFactory()).build())
        viewLifecycleOwner.lifecycleScope.launch {
            configRepository.bottomNavMenuText.collect(bottomNavigationViewModel::setBottomNavText)
        }
        // The header button that the screen in the sheet gives (My Content's and Offline Maps' Sync)
        val header = view.findViewById<MaterialButton>(R.id.bottom_navigation_header_button)
        header.setOnClickListener { if (isButtonEnabled) bottomNavigationViewModel.headerButtonConfig.value?.onClick?.invoke() }
        viewLifecycleOwner.lifecycleScope.launch {
            bottomNavigationViewModel.headerButtonConfig.collect { config ->
                header.isVisible = config != null
                header.text = config?.text ?: config?.headerTextResId?.let(::getString)
                header.icon = config?.headerImageResId?.let { ContextCompat.getDrawable(header.context, it) }
            }
        }
    }

    /** Shows the tab [itemId]'s screen in the sheet and selects the tab; false for no such tab. */
    fun openTab(itemId: Int): Boolean {
        if (itemId !in tabs) return false
        val menu = requireView().findViewById<BottomNavigationView>(R.id.bottom_navigation_nav_menu)
        if (menu.selectedItemId != itemId) menu.selectedItemId = itemId else show(itemId)
        return true
    }

    private fun show(itemId: Int): Boolean {
        val screen = tabs[itemId]?.invoke() ?: return false
        childFragmentManager.beginTransaction().replace(R.id.bottom_navigation_sheet, screen).commitNow()
        bottomNavigationViewModel.setConfigs((screen as? IBottomNavigationChildFragment)?.setupHeaderButtonConfig(requireContext()))
        setSheetOpen(true)
        return true
    }

    /** Closes the sheet and its screen; false when it was closed already. */
    fun closeSheet(): Boolean {
        val screen = childFragmentManager.findFragmentById(R.id.bottom_navigation_sheet) ?: return false
        childFragmentManager.beginTransaction().remove(screen).commitNow()
        bottomNavigationViewModel.setConfigs()
        setSheetOpen(false)
        return true
    }

    private fun setSheetOpen(isOpen: Boolean) {
        requireView().findViewById<View>(R.id.bottom_navigation_sheet).isVisible = isOpen
        bottomNavigationViewModel.setBottomSheetOpen(isOpen)
    }
}
