/*
 * Caps how many preview jobs run at once by using a shared active-job counter and a queue of
 * waiting resolvers.
 */
package uni.UNI1AC321B

import io.dcloud.uts.UTSPromise
import io.dcloud.uts.await
import io.dcloud.uts.compareTo
import io.dcloud.uts.plus
import io.dcloud.uts.wrapUTSPromise

val acquireEmtPreviewSlot = fun(): UTSPromise<Unit> {
    return wrapUTSPromise(suspend {
        // Wait until a running preview job frees a slot
        while (emtPreviewActiveJobs >= EMT_PREVIEW_MAX_CONCURRENT) {
            // Parks this caller's resolver in the shared waiter queue. After it is woken, the loop
            // checks the counter again, so if another caller took the freed slot first, this one
            // waits again.
            await(UTSPromise<Unit>({ resolve, _ ->
                emtPreviewWaiters.push(fun() {
                    resolve(Unit)
                })
            }))
        }
        emtPreviewActiveJobs = emtPreviewActiveJobs + 1
    })
}
