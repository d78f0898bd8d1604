package app.channel.ui;

/** One entry of a channel's list; the same fields as the home list's entries. */
public final class ChannelItem extends ListItem {
}
