package kotlinx.coroutines.flow.internal

import k0.a.x1.b
import k0.a.x1.v.d

// Collects the operator's upstream straight into the given collector.
suspend fun collectChannelFlowUndispatched(channelFlow: d, scope: b) {
    // Suspends the caller until the call returns; no coroutine is launched here.
    channelFlow.f(scope);
}
