/*
 * Checks UtsMDNSRegisterService's input validation and a successful registration with one TXT
 * record. Each invalid case (empty name, empty type, port 0) must call fail with code 9999 and
 * leave the service unregistered. The valid case waits up to 5 s for complete before checking
 * success and isServiceRegistered.
 */
package uts.sdk.modules.tsMdnsTool

import io.dcloud.uts.UTSArray
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class MdnsRegisterTest {
    @Test
    fun rejectsAMissingNameOrTypeOrAPortBelowOne() {
        val service = UtsMDNSRegisterService()
        // All three cases reuse one service instance, so the final check shows that none of them
        // registered it.
        for ((name, type, port) in listOf(Triple("", "_http._tcp.", 80), Triple("clock", "", 80), Triple("clock", "_http._tcp.", 0))) {
            var code: Number = 0
            // fail must run before register returns, because code is read right after.
            service.register(UtsMdnsRegisterServiceOptions(serviceName = name, serviceType = type, servicePort = port, fail = { code = it.code }))
            assertEquals(9999, code.toInt())
        }
        assertTrue(!service.isServiceRegistered())
    }

    @Test
    fun registersWithTextRecords() {
        val done = CountDownLatch(1)
        var ok = false
        val service = UtsMDNSRegisterService()
        val records = UTSArray<UtsTextRecord>().apply { push(UtsTextRecord("id", "c1a0")) }
        service.register(UtsMdnsRegisterServiceOptions(serviceName = "MemTube-C1A0", serviceType = "_http._tcp.", servicePort = 8080, textRecords = records, success = { ok = it.success }, complete = { done.countDown() }))
        // Registration completes asynchronously, hence the latch.
        assertTrue(done.await(5, TimeUnit.SECONDS))
        assertTrue(ok)
        assertTrue(service.isServiceRegistered())
    }
}
