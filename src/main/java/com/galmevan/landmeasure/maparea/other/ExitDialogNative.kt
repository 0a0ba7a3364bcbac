package com.galmevan.landmeasure.maparea.other

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.galmevan.landmeasure.maparea.ads.AdmobAdManager
import com.galmevan.landmeasure.maparea.databinding.BottomNavigationExitBinding
import com.galmevan.landmeasure.maparea.databinding.LayoutBigNativeAdMobBinding
import com.galmevan.landmeasure.maparea.util.Constants
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * The exit sheet shown on back when a native ad is loaded: the ad above an exit button that closes
 * the app as the other exit paths do.
 */
class ExitDialogNative : BottomSheetDialogFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = BottomNavigationExitBinding.inflate(inflater, container, false)
        AdmobAdManager.getInstance(requireContext()).mNativeRateAd?.let { ad ->
            val adBinding = LayoutBigNativeAdMobBinding.inflate(inflater, binding.adLayout, true)
            adBinding.adTitle.text = ad.headline
            adBinding.adDescription.text = ad.body
            adBinding.callToAction.text = ad.callToAction
            adBinding.adView.setNativeAd(ad)
        }
        binding.tvExit.setOnClickListener {
            dismiss()
            Constants.isSplashScreen = true
            requireActivity().finishAffinity()
        }
        return binding.root
    }
}
