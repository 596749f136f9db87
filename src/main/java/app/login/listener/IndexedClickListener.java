/*
 * Adapts a two-argument click dispatcher to a View.OnClickListener by fixing a position at
 * construction and sending it along with each clicked view.
 */
package app.login.listener;

import android.view.View;

public final class IndexedClickListener implements View.OnClickListener {
	public interface ClickDispatcher {
		void dispatchClick(int position, View clicked);
	}

	final ClickDispatcher dispatcher;
	final int position;

	public IndexedClickListener(ClickDispatcher dispatcher, int position) {
		this.dispatcher = dispatcher;
		this.position = position;
	}

	@Override
	public void onClick(View clicked) {
		dispatcher.dispatchClick(position, clicked);
	}
}
