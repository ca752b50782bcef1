/*
 * Supplies the add-ride screen's composable body. It wraps the display's selected make, model and
 * year in remembered mutable states, remembers navigation and save callbacks keyed on the objects
 * they capture, and hands them all to MyGarageAddOrEditRideContent. Each remembered value sits in
 * its own replace group and is rebuilt only when its key reports a change, so recompositions keep
 * user edits until the display value itself changes. Choosing a make, model or year goes through
 * the screen's navigate methods, and saving goes to the view model's onSaveRide, whose result
 * observeSaveRideResult handles.
 */
package com.galrotra.galrotra.mygarage.ridemodify.add

import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.navigation.NavHostController
import com.galrotra.galrotra.mygarage.data.RideInfo
import com.galrotra.galrotra.mygarage.ridemodify.compose.MyGarageAddOrEditRideContent

/**
 * Compose invokes this with the current Composer and a changed bitmask, and the four constructor
 * values are read on every invocation.
 */
internal class MyGarageAddRideContentLambda(
    private val display: MyGarageAddRideDisplay,
    private val screen: MyGarageAddRideScreen,
    private val navHostController: NavHostController,
    private val viewModel: MyGarageAddRideViewModel,
) : Function2<Composer, Int, Unit> {
    override fun invoke(
        composer: Composer,
        changed: Int,
    ) {
        // Runs the body unless the low two bits of changed equal 2 and the composer allows
        // skipping. For example, changed = 6 gives 6 and 3 = 2, so when skipping is allowed the
        // previous output is kept.
        if ((changed and 0x3) != 2 || !composer.skipping) {
            if (isTraceInProgress()) {
                traceEventStart(
                    -201922634,
                    changed,
                    -1,
                    "com.galrotra.galrotra.mygarage.ridemodify.add.MyGarageAddRideScreen.invoke.<anonymous>.<anonymous>.<anonymous>.<anonymous> (MyGarageAddRideScreen.kt:99)",
                )
            }
            val surfaceTypes = display.surfaceTypes

            // Each state is re-created when the corresponding display value changes.
            composer.startReplaceGroup(439257230)
            // changed compares display.selectedMake with the value stored in this group's slot. A
            // new make, or an empty slot on first composition, replaces the state and discards any
            // edit made through the old one.
            val makeChanged = composer.changed(display.selectedMake)
            var makeState = composer.rememberedValue()
            if (makeChanged || makeState === Composer.Empty) {
                makeState = mutableStateOf(display.selectedMake)
                composer.updateRememberedValue(makeState)
            }
            val selectedMake = makeState as MutableState<*>
            composer.endReplaceGroup()

            composer.startReplaceGroup(439260976)
            val modelChanged = composer.changed(display.selectedModel)
            var modelState = composer.rememberedValue()
            if (modelChanged || modelState === Composer.Empty) {
                modelState = mutableStateOf(display.selectedModel)
                composer.updateRememberedValue(modelState)
            }
            val selectedModel = modelState as MutableState<*>
            composer.endReplaceGroup()

            composer.startReplaceGroup(439264822)
            val yearChanged = composer.changed(display.selectedYear)
            var yearState = composer.rememberedValue()
            if (yearChanged || yearState === Composer.Empty) {
                // The year is held as text, so 2019 becomes "2019" and a null year stays null.
                yearState = mutableStateOf(display.selectedYear?.toString())
                composer.updateRememberedValue(yearState)
            }
            val selectedYear = yearState as MutableState<*>
            composer.endReplaceGroup()

            composer.startReplaceGroup(439270735)
            // Uses or rather than || so both checks always run, because each changed call reads
            // and updates its own slot and short-circuiting would shift later slots. A new screen
            // or NavHostController rebuilds the lambda, so it never calls a stale controller.
            val makeNavChanged = composer.changed(screen) or composer.changedInstance(navHostController)
            var makeNav = composer.rememberedValue()
            if (makeNavChanged || makeNav === Composer.Empty) {
                makeNav = { screen.navigateToSelectMake(navHostController) }
                composer.updateRememberedValue(makeNav)
            }
            val navigateToMake = makeNav as () -> Unit
            composer.endReplaceGroup()

            composer.startReplaceGroup(439275472)
            val modelNavChanged = composer.changed(screen) or composer.changedInstance(navHostController)
            var modelNav = composer.rememberedValue()
            if (modelNavChanged || modelNav === Composer.Empty) {
                modelNav = { screen.navigateToSelectModel(navHostController) }
                composer.updateRememberedValue(modelNav)
            }
            val navigateToModel = modelNav as () -> Unit
            composer.endReplaceGroup()

            composer.startReplaceGroup(439280207)
            val yearNavChanged = composer.changed(screen) or composer.changedInstance(navHostController)
            var yearNav = composer.rememberedValue()
            if (yearNavChanged || yearNav === Composer.Empty) {
                yearNav = { screen.navigateToSelectYear(navHostController) }
                composer.updateRememberedValue(yearNav)
            }
            val navigateToYear = yearNav as () -> Unit
            composer.endReplaceGroup()

            composer.startReplaceGroup(439290121)
            val changesMadeChanged = composer.changedInstance(navHostController)
            var changesMadeCallback = composer.rememberedValue()
            if (changesMadeChanged || changesMadeCallback === Composer.Empty) {
                // Each call writes changesMade into the home entry's saved state, and
                // getBackStackEntry throws IllegalArgumentException if no "home" entry is on the
                // back stack.
                changesMadeCallback = { changesMade: Boolean ->
                    navHostController
                        .getBackStackEntry("home")
                        .savedStateHandle
                        .set("changesMade", changesMade)
                }
                composer.updateRememberedValue(changesMadeCallback)
            }
            val onChangesMade = changesMadeCallback as (Boolean) -> Unit
            composer.endReplaceGroup()

            composer.startReplaceGroup(439284919)
            // Only viewModel is keyed because the lambda captures nothing else, and newRideInfo is
            // passed to onSaveRide unchanged.
            val saveChanged = composer.changedInstance(viewModel)
            var saveCallback = composer.rememberedValue()
            if (saveChanged || saveCallback === Composer.Empty) {
                saveCallback = { newRideInfo: RideInfo -> viewModel.onSaveRide(newRideInfo) }
                composer.updateRememberedValue(saveCallback)
            }
            val onSave = saveCallback as (RideInfo) -> Unit
            composer.endReplaceGroup()

            MyGarageAddOrEditRideContent(
                null,
                surfaceTypes,
                selectedMake,
                selectedModel,
                selectedYear,
                navigateToMake,
                navigateToModel,
                navigateToYear,
                onChangesMade,
                onSave,
                composer,
                0,
                1,
            )
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            composer.skipToGroupEnd()
        }
    }
}
