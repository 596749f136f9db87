package app.login.listener;

import nn.b0_2;
import vn.a_2;

/**
 * Fixes an index so every invoke calls dispatcher.fetch with it.
 */
public final class IndexedInvoker implements a_2 {
	public interface IndexedFetcher {
		b0_2 fetch(int index);
	}

	final IndexedFetcher dispatcher;
	final int index;

	public IndexedInvoker(IndexedFetcher dispatcher, int index) {
		this.dispatcher = dispatcher;
		this.index = index;
	}

	@Override
	public b0_2 invoke() {
		return dispatcher.fetch(index);
	}
}
