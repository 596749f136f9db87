/*
 * Adapts an index-taking fetch to Kotlin's no-argument Function0 by fixing the index at
 * construction; each invoke returns fetch's Unit result.
 */
package app.login.listener;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class IndexedInvoker implements Function0<Unit> {
	public interface IndexedFetcher {
		Unit fetch(int index);
	}

	final IndexedFetcher dispatcher;
	final int index;

	public IndexedInvoker(IndexedFetcher dispatcher, int index) {
		this.dispatcher = dispatcher;
		this.index = index;
	}

	@Override
	public Unit invoke() {
		return dispatcher.fetch(index);
	}
}
