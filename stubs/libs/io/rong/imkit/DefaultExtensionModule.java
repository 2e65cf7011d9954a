package io.rong.imkit;

import java.util.ArrayList;
import java.util.List;

import io.rong.imkit.plugin.IPluginModule;
import io.rong.imlib.model.Conversation;

/**
 * Stand-in for RongIM's DefaultExtensionModule (io.rong.imkit), which no registry serves: an
 * extension module, i.e. a source of plugins for the conversation screen. The stand-in has no
 * built-in plugins, so this gives a new empty list that subclasses may add to.
 */
public class DefaultExtensionModule {

    public List<IPluginModule> getPluginModules(Conversation.ConversationType conversationType) {
        return new ArrayList<>();
    }
}
