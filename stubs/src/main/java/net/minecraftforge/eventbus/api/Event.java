// Stand-in for Forge's event bus Event: the base of every event the bus posts.
package net.minecraftforge.eventbus.api;

public class Event {
}
