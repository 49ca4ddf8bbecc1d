/*
 * Builds the share chooser that EasySharerBuilder shows, keeping the intent and the style in the
 * fragment arguments so that they are available again after the fragment is recreated.
 * onCreateDialog chooses the dialog from the style: the superclass bottom sheet, or a titled
 * AppCompatDialog for every other style. onCreateView passes the intent and the style to an
 * EasySharerManager, whose adapter fills a padded RecyclerView. When the manager reports a share,
 * the chooser closes.
 */
package com.gardenor.core.share.views;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatDialog;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gardenor.core.share.managers.EasySharerManager;
import com.gardenor.core.share.R;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

/**
 * The share chooser opened by {@link EasySharerBuilder}: the apps able to handle the intent, as a
 * list in a dialog or as a grid in a bottom sheet. Picking one sends the intent to it and closes
 * the chooser.
 */
public class EasySharerDialogFragment extends BottomSheetDialogFragment {
    /**
     * Tag under which EasySharerBuilder.show adds this fragment to the fragment manager.
     */
    static final String TAG = "EasySharerDialogFragment";
    private static final String ARG_INTENT = "easy_sharer_intent";
    private static final String ARG_STYLE = "easy_sharer_style";
    private static final int GRID_COLUMNS = 4;

    static EasySharerDialogFragment newInstance(Intent intent, EasySharerStyle style) {
        EasySharerDialogFragment fragment = new EasySharerDialogFragment();
        Bundle args = new Bundle();
        args.putParcelable(ARG_INTENT, intent);
        // Style must be non-null here; EasySharerBuilder.style already replaces null with DIALOG.
        // The style is stored by its enum name and read back with valueOf in getStyle.
        args.putString(ARG_STYLE, style.name());
        fragment.setArguments(args);
        return fragment;
    }

    private EasySharerStyle getStyle() {
        String style = requireArguments().getString(ARG_STYLE);
        // A missing value falls back to DIALOG, while a name matching no constant makes valueOf
        // throw IllegalArgumentException.
        return style != null ? EasySharerStyle.valueOf(style) : EasySharerStyle.DIALOG;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // BOTTOM_SHEET keeps the BottomSheetDialog from the superclass; the other style gets a
        // plain dialog titled with the chooser title and using this fragment's theme.
        if (getStyle() == EasySharerStyle.BOTTOM_SHEET) {
            return super.onCreateDialog(savedInstanceState);
        }
        AppCompatDialog dialog = new AppCompatDialog(requireContext(), getTheme());
        dialog.setTitle(R.string.easy_sharer_title);
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Intent intent = requireArguments().getParcelable(ARG_INTENT);
        EasySharerStyle style = getStyle();

        EasySharerManager manager = new EasySharerManager(requireContext(), intent, style);
        // The event itself is not read here; dismissAllowingStateLoss closes the chooser even when
        // the state has already been saved.
        manager.setOnShareListener(event -> dismissAllowingStateLoss());

        RecyclerView recyclerView = new RecyclerView(requireContext());
        recyclerView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // Converts 8dp to pixels with the screen density, giving 16px at density 2.0;
        // setClipToPadding(false) lets rows scroll into that padding.
        int padding = (int) (8 * getResources().getDisplayMetrics().density);
        recyclerView.setPadding(padding, padding, padding, padding);
        recyclerView.setClipToPadding(false);
        recyclerView.setLayoutManager(style == EasySharerStyle.BOTTOM_SHEET
                ? new GridLayoutManager(requireContext(), GRID_COLUMNS)
                : new LinearLayoutManager(requireContext()));
        recyclerView.setAdapter(manager.getAdapter());
        return recyclerView;
    }
}
