// Stand-in for Forge 47's NetworkEvent: its Context hands a received packet's work to the
// receiving side's main thread.
package net.minecraftforge.network;

import java.util.concurrent.Executor;

import net.minecraftforge.eventbus.api.Event;

public class NetworkEvent extends Event {
    public static class Context {
        private final Executor mainThread;

        public Context(Executor mainThread) {
            this.mainThread = mainThread;
        }

        public void enqueueWork(Runnable work) {
            mainThread.execute(work);
        }

        public void setPacketHandled(boolean packetHandled) {
        }
    }
}
