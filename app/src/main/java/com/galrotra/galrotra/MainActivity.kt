package com.galrotra.galrotra

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.galrotra.galrotra.databinding.ActivityMainBinding

/**
 * The launcher activity: it shows the main layout.
 */
class MainActivity : AppCompatActivity() {

    /** The main layout's views, once the activity is created. */
    var mainBinding: ActivityMainBinding? = null
        private set

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mainBinding = ActivityMainBinding.inflate(layoutInflater).also { setContentView(it.root) }
    }
}
