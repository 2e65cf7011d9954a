package io.rong.imkit;

import android.graphics.drawable.Drawable;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import io.rong.imkit.plugin.IPluginModule;
import io.rong.imlib.model.Conversation;

/**
 * Stand-in for RongIM's RongExtension (io.rong.imkit), which no registry serves: the plugin bar
 * under the conversation screen's input box. It shows one button per plugin of every registered
 * extension module (RongExtensionManager), titled obtainTitle(context) with obtainDrawable above
 * it; a tap calls the plugin's onClick(fragment, this).
 */
public class RongExtension extends LinearLayout {
    private final String targetId;

    public RongExtension(final Fragment fragment, Conversation.ConversationType type, String targetId) {
        super(fragment.getContext());
        this.targetId = targetId;
        setOrientation(HORIZONTAL);
        for (DefaultExtensionModule module : RongExtensionManager.getInstance().getExtensionModules()) {
            for (final IPluginModule plugin : module.getPluginModules(type)) {
                Button button = new Button(getContext());
                button.setText(plugin.obtainTitle(getContext()));
                Drawable icon = plugin.obtainDrawable(getContext());
                button.setCompoundDrawablesWithIntrinsicBounds(null, icon, null, null);
                button.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        plugin.onClick(fragment, RongExtension.this);
                    }
                });
                addView(button);
            }
        }
    }

    public String getTargetId() {
        return targetId;
    }
}
