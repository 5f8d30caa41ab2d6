// Stand-in for the Bukkit server API, for the StopTL plug-in.
package org.bukkit.entity;

import org.bukkit.command.CommandSender;

/** A player who holds every permission once op, none before. */
public class Player implements CommandSender {
    private final String name;
    private boolean op;

    public Player(String name) {
        this.name = name;
    }

    public void setOp(boolean op) {
        this.op = op;
    }

    @Override
    public void sendMessage(String message) {
        System.out.println("[" + name + "] " + message);
    }

    @Override
    public boolean hasPermission(String permission) {
        return op;
    }
}
