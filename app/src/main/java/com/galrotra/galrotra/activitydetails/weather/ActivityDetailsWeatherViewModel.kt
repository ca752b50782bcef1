package com.galrotra.galrotra.activitydetails.weather

import androidx.lifecycle.ViewModel
import com.galrotra.galrotra.featurequery.richcontent.richcontent.RichContentRepository
import com.galrotra.geometry.ONXPoint
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

/** The weather of an activity's details: the point the map was queried at, whose weather it reports. */
@HiltViewModel
class ActivityDetailsWeatherViewModel @Inject constructor(
    richContentRepository: RichContentRepository,
) : ViewModel() {

    /** Null when the details were opened without a queried point. */
    val queryPoint: ONXPoint? = richContentRepository.overviewFragmentArgs.value?.featureQueryBasicData?.queriedPoint
        ?.let { ONXPoint(it.latitude, it.longitude) }
}
