/*
 * Shows a floor-plan image in a zoomable, pannable view and overlays a pin at a source-image point
 * read from the launch intent. onCreate parses the two coordinates and registers a state listener,
 * then loadFloorPlan registers a ready listener and has Glide load the bitmap into the view. When
 * the image becomes ready, and after every scale or centre change, repositionMarker shows the pin
 * and queues a one-shot pre-draw task. That task converts the source point to view coordinates and
 * moves the pin there. The coordinates are never stored in fields; they travel only through the
 * listener closures.
 */
package com.drareren.fenvebex.agm2022.activities

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.PointF
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.View
import androidx.core.view.OneShotPreDrawListener
import app.databinding.FloorPlanBinding
import app.dialogs.ViewHelper
import sections.AbstractSection
import app.ui.ScreenType
import app.ui.ThemedNavActivity
import com.bumptech.glide.Glide
import com.drareren.fenvebex.agm2022.R
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.davemorrissey.labs.subscaleview.ImageSource
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView

class FloorPlanActivity : ThemedNavActivity() {
    private lateinit var binding: FloorPlanBinding
    override fun getScreenType(): ScreenType {
        return ScreenType.VIEWER
    }

    override fun onActionSelected(v: View) {
        // nop
    }

    override fun getSections(): Array<AbstractSection>? {
        return null
    }

    override fun handleIntent(savedInstanceState: Bundle?, startIntent: Intent) {
        // nop
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = FloorPlanBinding.inflate(layoutInflater)
        setContentView(binding.root)
        repository.fetchTitleDetails(super.title as String)
        // Commas are stripped before parsing, so "1,234.5" reads as 1234.5; a value that still
        // fails to parse, or an empty one, counts as missing and the pin is not shown.
        val xPosition: Float? =
            intent.extras?.getString("key-location-x")?.trim()
                ?.replace(",", "")?.toFloatOrNull()
        val yPosition: Float? =
            intent.extras?.getString("key-location-y")?.trim()
                ?.replace(",", "")?.toFloatOrNull()
        // Pan and zoom events re-run the placement so the pin stays fixed to the same spot on the
        // plan.
        binding.imageViewMap.setOnStateChangedListener(object : SubsamplingScaleImageView.OnStateChangedListener {
            override fun onScaleChanged(newScale: Float, origin: Int) {
                repositionMarker(xPosition, yPosition)
            }

            override fun onCenterChanged(newCenter: PointF?, origin: Int) {
                repositionMarker(xPosition, yPosition)
            }
        })
        loadFloorPlan(xPosition, yPosition)
    }

    private fun loadFloorPlan(xPosition: Float?, yPosition: Float?) {
        binding.imageViewMap.setOnImageEventListener(object : SubsamplingScaleImageView.DefaultOnImageEventListener() {
            override fun onReady() {
                repositionMarker(xPosition, yPosition)
            }
        })
        // A system property named agm.plan.url, when set, overrides the URL in the string
        // resource.
        Glide.with(this).asBitmap().load(System.getProperty("agm.plan.url") ?: getString(R.string.floor_plan_url)).into(object : CustomTarget<Bitmap>() {
            override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                // Handing the bitmap to the view leads to onReady, which places the pin for the
                // first time.
                binding.imageViewMap.setImage(ImageSource.bitmap(resource))
            }
            override fun onLoadCleared(placeholder: Drawable?) {
                // Nop
            }
        })
    }

    /**
     * Runs just before the next draw, so the pin's width and height are measured even if it was
     * only just made visible.
     */
    private inner class ExhibitorPinPositioner(private val view: View, private val activity: FloorPlanActivity, private val x: Float, private val y: Float) : Runnable {
        override fun run() {
            // Places the pin so that its bottom centre sits on the source coordinate
            val pinOffsetX = view.width / 2f
            // The pin's tip is 2dp above its bottom edge; the pin is not scaled, so neither is the offset.
            val pinOffsetY = view.height - ViewHelper.dpToPx(activity.applicationContext, 2f)
            // A null result means no view position could be computed, so the pin is hidden instead
            // of moved.
            val center = binding.imageViewMap.sourceToViewCoord(x, y)
            if (center != null) {
                // For example, a 40x60 px pin at density 2 has offsets 20 and 56; a source point
                // mapping to (300,500) puts the pin's top-left at (280,444).
                view.x = center.x - pinOffsetX
                view.y = center.y - pinOffsetY
            } else {
                ViewHelper.hide(binding.imageViewExhibitorLocation)
            }
        }
    }

    private fun repositionMarker(xPosition: Float?, yPosition: Float?) {
        // If either coordinate is missing, the pin's visibility is left unchanged and no placement
        // is queued.
        if (xPosition != null && yPosition != null) {
            ViewHelper.show(binding.imageViewExhibitorLocation)
            OneShotPreDrawListener.add(binding.imageViewExhibitorLocation, ExhibitorPinPositioner(binding.imageViewExhibitorLocation, this, xPosition, yPosition))
        }
    }
}
