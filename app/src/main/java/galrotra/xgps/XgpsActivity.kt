package galrotra.xgps

import android.os.Bundle
import com.galrotra.galrotra.BaseActivity
import com.galrotra.galrotra.account.ViewerRepository
import com.galrotra.galrotra.sync.Synchronizer
import com.galrotra.galrotra.utils.getApiComponent
import javax.inject.Inject

/** The device screen: the graph gives it the synchronizer and the viewer. */
class XgpsActivity : BaseActivity() {
    @Inject lateinit var synchronizer: Synchronizer
    @Inject lateinit var viewerRepository: ViewerRepository

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        application.getApiComponent().inject(this)
    }
}
