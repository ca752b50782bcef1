package com.galrotra.galrotra

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity

/**
 * The launcher activity: it shows the main layout.
 */
class MainActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
    }
}
