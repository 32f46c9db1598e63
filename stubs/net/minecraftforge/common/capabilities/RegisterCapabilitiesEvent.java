// Stand-in for Forge 47's RegisterCapabilitiesEvent (mod bus). Capabilities here are made by
// CapabilityManager.get, so registering a type only names it.
package net.minecraftforge.common.capabilities;

import net.minecraftforge.eventbus.api.Event;

public class RegisterCapabilitiesEvent extends Event {
    public <T> void register(Class<T> type) {}
}
