// Stand-in for Minecraft 1.20.1's CommandSourceStack: who runs a command (the console or a player),
// where, and with what op level; messages to it print as [chat] lines.
package net.minecraft.commands;

import java.util.function.Supplier;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;

public class CommandSourceStack {
    private final String name;
    private final ServerPlayer player;
    private final ServerLevel level;
    private final int permission;

    public CommandSourceStack(String name, ServerPlayer player, ServerLevel level, int permission) {
        this.name = name;
        this.player = player;
        this.level = level;
        this.permission = permission;
    }

    public ServerPlayer m_230896_() {
        return player;
    }

    public ServerLevel m_81372_() {
        return level;
    }

    public boolean m_6761_(int level) {
        return permission >= level;
    }

    public void m_288197_(Supplier<Component> message, boolean toOps) {
        System.out.println("[chat] " + name + ": " + message.get().getString());
    }

    public void m_81352_(Component message) {
        System.out.println("[chat] " + name + ": " + message.getString());
    }
}
