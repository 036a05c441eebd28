/*
 * Builds a tree of validation messages, where each group keeps its own messages and child groups.
 * count adds up the messages through the whole tree, and toString prints the tree as text indented
 * by four spaces per level.
 */
package fme;

import java.util.Vector;

/**
 * Validation messages grouped under a title (a page caption or a record's section).
 */
class CHValid_Grp {
	Object owner;
	String title;
	Vector<CHValid_Msg> msgs = new Vector<CHValid_Msg>();
	Vector<CHValid_Grp> grps = new Vector<CHValid_Grp>();

	CHValid_Grp(Object owner, String title) {
		this.owner = owner;
		this.title = title;
	}

	CHValid_Grp(String caption) {
		this(null, caption);
	}

	void add_msg(CHValid_Msg m) {
		msgs.add(m);
	}

	void add_grp(CHValid_Grp g) {
		// Null is dropped, so a validator's result can be passed straight in.
		if (g != null) grps.add(g);
	}

	int count() {
		int n = msgs.size();
		// Recursive, so a group whose messages all sit in subgroups still counts as non-empty.
		for (CHValid_Grp g : grps) n += g.count();
		return n;
	}

	// groups without messages are left out
	String toString(String indent) {
		if (count() == 0) return "";
		StringBuilder s = new StringBuilder(indent + title + "\n");
		for (CHValid_Msg m : msgs) s.append(indent).append("    ").append(m.msg).append('\n');
		// Each level adds four spaces, and a message sits four spaces deeper than its group's
		// title.
		for (CHValid_Grp g : grps) s.append(g.toString(indent + "    "));
		return s.toString();
	}

	public String toString() {
		return toString("");
	}
}
