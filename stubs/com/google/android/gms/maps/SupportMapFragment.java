// Stand-in for the Google Maps SDK's map fragment. A map is a renderer and is not rebuilt here: the
// fragment shows a plain coloured view and hands one GoogleMap, which keeps the app's markers,
// lines and polygons, to each getMapAsync callback on the main thread.
package com.google.android.gms.maps;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

public class SupportMapFragment extends Fragment {
    private GoogleMap map;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = new View(inflater.getContext());
        view.setBackgroundColor(Color.rgb(170, 211, 223));
        return view;
    }

    public void getMapAsync(OnMapReadyCallback callback) {
        if (map == null) map = new GoogleMap(requireContext().getApplicationContext(), this);
        new Handler(Looper.getMainLooper()).post(() -> callback.onMapReady(map));
    }
}
