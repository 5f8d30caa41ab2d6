// Stand-in for the Bukkit server API, for the StopTL plug-in.
package org.bukkit.event.block;

import org.bukkit.block.Block;

public class LeavesDecayEvent {
    private final Block block;
    private boolean cancelled;

    public LeavesDecayEvent(Block block) {
        this.block = block;
    }

    public Block getBlock() {
        return block;
    }

    public boolean isCancelled() {
        return cancelled;
    }

    public void setCancelled(boolean cancelled) {
        this.cancelled = cancelled;
    }
}
