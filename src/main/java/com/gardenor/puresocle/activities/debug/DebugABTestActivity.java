/*
 * Shows the A/B test state and the installation token for debugging. onCreate sets both variant
 * switches as read-only displays and wires the one-photo switch to write its new value back
 * through RemoteConfigManager. onResume reads the token again each time the screen comes forward
 * and rebuilds the log, so values changed elsewhere show up on return. refreshLog makes a new list
 * and a new adapter on each call, from both onResume and the switch listener.
 */
package com.gardenor.puresocle.activities.debug;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gardenor.puresocle.R;
import com.gardenor.puresocle.databinding.ActivityDebugABTestBinding;
import com.gardenor.puresocle.firebase.RemoteConfigManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Debug screen of the A/B tests (activity_debug_a_b_test): shows the variant served by Remote
 * Config, lets the "one photo" test be switched, and shows and shares the Firebase installation
 * token (to enrol this device in a test from the console).
 */
public class DebugABTestActivity extends AppCompatActivity {

    private ActivityDebugABTestBinding mBinding;

    public static void openMe(Context context) {
        context.startActivity(new Intent(context, DebugABTestActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = ActivityDebugABTestBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());
        setTitle(R.string.i_debug_ab_title);

        // The variant comes from Remote Config: shown, not set, here.
        mBinding.switchVariante.setChecked(RemoteConfigManager.Companion.showInterSlideshow(this)
                || RemoteConfigManager.Companion.showInRead(this));
        // Checked when either the inter slideshow or the in-read placement is on; disabled so the
        // user cannot change it.
        mBinding.switchVariante.setEnabled(false);
        // The app has no ad test mode to switch.
        mBinding.switchTestPub.setEnabled(false);

        mBinding.switchUnePhoto.setChecked(RemoteConfigManager.Companion.isOnePicture());
        // The listener is set after setChecked, so the initial value is not written back through
        // setOnePicture.
        mBinding.switchUnePhoto.setOnCheckedChangeListener((button, checked) -> {
            RemoteConfigManager.Companion.setOnePicture(checked);
            refreshLog();
        });

        mBinding.envoyerToken.setOnClickListener(v -> shareToken());
        mBinding.recyclerTagPhoto.setLayoutManager(new LinearLayoutManager(this));
        mBinding.recyclerLog.setLayoutManager(new LinearLayoutManager(this));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Read again on each resume; when it is empty the placeholder text is shown and the share
        // button is disabled.
        String token = RemoteConfigManager.Companion.getToken();
        mBinding.tokenDebugView.setText(TextUtils.isEmpty(token) ? getString(R.string.i_debug_no_token) : token);
        mBinding.envoyerToken.setEnabled(!TextUtils.isEmpty(token));
        refreshLog();
    }

    /**
     * Four lines of current Remote Config values; the whole adapter is replaced rather than
     * updated in place.
     */
    private void refreshLog() {
        List<String> lines = new ArrayList<>();
        lines.add("inter slideshow: " + RemoteConfigManager.Companion.showInterSlideshow(this));
        lines.add("inread: " + RemoteConfigManager.Companion.showInRead(this));
        lines.add("inter diapo group: " + RemoteConfigManager.getInterDiapoMediationGroupProfilAttribute(this));
        lines.add("one picture: " + RemoteConfigManager.Companion.isOnePicture());
        mBinding.recyclerLog.setAdapter(new LinesAdapter(lines));
    }

    private void shareToken() {
        String token = RemoteConfigManager.Companion.getToken();
        // The token is checked again because it can have changed since onResume enabled the
        // button.
        if (TextUtils.isEmpty(token)) {
            return;
        }
        Intent send = new Intent(Intent.ACTION_SEND)
                .setType("text/plain")
                .putExtra(Intent.EXTRA_TEXT, token);
        startActivity(Intent.createChooser(send, getString(R.string.i_debug_ab_title)));
    }

    /**
     * One simple_list_item_1 row per string; it keeps the list it is given as-is.
     */
    private static class LinesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private final List<String> mLines;

        LinesAdapter(List<String> lines) {
            mLines = lines;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(android.R.layout.simple_list_item_1, parent, false);
            // RecyclerView.ViewHolder is abstract, so an empty anonymous subclass is used.
            return new RecyclerView.ViewHolder(view) {
            };
        }

        /**
         * The cast relies on simple_list_item_1 having a TextView as its root.
         */
        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            ((TextView) holder.itemView).setText(mLines.get(position));
        }

        @Override
        public int getItemCount() {
            return mLines.size();
        }
    }
}
