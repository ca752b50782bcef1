/*
 * A text view that adds a custom drawable state, state_now or state_not_now, so state-list
 * resources can style the hour that comes next. setTime sets the flag and calls
 * refreshDrawableState, which rebuilds the state through onCreateDrawableState.
 */
package com.galrotra.galrotra.customviews.weather

import android.content.Context
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatTextView

import com.galrotra.galrotra.utils.getIso8601DateAndHour

import java.util.Calendar
import java.util.Date

import galrotra.hunt.R

class WeatherForecastHourText @JvmOverloads constructor(
    context: Context, attrs: AttributeSet?, defStyleAttr: Int = 0
) :
    AppCompatTextView(context, attrs, defStyleAttr) {

    private var now = false

    override fun onCreateDrawableState(extraSpace: Int): IntArray {
        // Asking for one extra slot leaves room in the array for the single state that
        // mergeDrawableStates adds.
        val drawableState = super.onCreateDrawableState(extraSpace + 1)
        mergeDrawableStates(
            drawableState, if (now) {
                intArrayOf(R.attr.state_now)
            } else {
                intArrayOf(R.attr.state_not_now)
            }
        )
        return drawableState
    }

    fun setTime(date: Date?) {
        val calendar = Calendar.getInstance()
        calendar.add(Calendar.HOUR, 1)
        val nextHour = calendar.time
        val hourTime = date?.getIso8601DateAndHour()
        // The hour counts as now when its date-and-hour string equals that of the current time
        // plus one hour, as in WeatherForecastHour.
        now = hourTime == nextHour.getIso8601DateAndHour()
        refreshDrawableState()
    }
}
