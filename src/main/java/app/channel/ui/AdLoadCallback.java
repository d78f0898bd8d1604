/*
 * An empty final subclass of t5.c_2 that adds no members of its own.
 */
package app.channel.ui;

public final class AdLoadCallback extends t5.c_2 {
}
