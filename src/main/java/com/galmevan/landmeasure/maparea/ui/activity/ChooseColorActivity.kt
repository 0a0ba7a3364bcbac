/*
 * Creates the swatch views in code, one per array entry in array order, and ends the screen as
 * soon as one is tapped, handing back that colour as an Int extra.
 */
package com.galmevan.landmeasure.maparea.ui.activity

import android.content.Intent
import android.os.Bundle
import android.util.TypedValue
import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import com.galmevan.landmeasure.maparea.R

/**
 * A list of colour swatches from R.array.group_colors; a tap returns that colour as "color_data".
 */
class ChooseColorActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_choose_color)
        val list = findViewById<LinearLayout>(R.id.colorList)
        // 56dp converted to pixels for this device; at density 2.0 each swatch is 112 px tall.
        val height = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 56f, resources.displayMetrics).toInt()
        for (color in resources.getIntArray(R.array.group_colors)) {
            val swatch = View(this)
            swatch.setBackgroundColor(color)
            swatch.setOnClickListener {
                // Each listener captures its own loop value, so the ARGB int returned is the
                // tapped swatch's; leaving by back gives RESULT_CANCELED with no data.
                setResult(RESULT_OK, Intent().putExtra("color_data", color))
                finish()
            }
            list.addView(swatch, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, height))
        }
    }
}
