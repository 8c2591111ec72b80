package uni.UNI1AC321B

import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts._uA
import io.dcloud.uts._uO
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Pure helpers of the first commit whose results rest on JavaScript number, string and array rules. */
@RunWith(RobolectricTestRunner::class)
class FormatHelpersTest {
    private val format = Format()

    @Test
    fun upperMoneyWritesChineseCapitalAmounts() {
        assertEquals("壹仟零伍元", format.upperMoney("1005"))
        assertEquals("伍分", format.upperMoney("0.05"))
        assertEquals("壹亿元", format.upperMoney("100000000"))
        assertEquals("壹拾贰元叁角肆分伍毫", format.upperMoney("12.345"))
        assertEquals("零元", format.upperMoney("0"))
        assertEquals("", format.upperMoney("1000000000000000"))
    }

    @Test
    fun fmtMoneyGroupsTheIntegerPartInThreesOrFours() {
        assertEquals("1,234,567.89", format.fmtMoney("1234567.89", false))
        assertEquals("123,4567.89", format.fmtMoney("1234567.89", true))
        assertEquals("999", format.fmtMoney("999", false))
    }

    @Test
    fun encryptTextMasksTheMiddle() {
        assertEquals("a*", format.encryptText("ab"))
        assertEquals("a**d", format.encryptText("abcd"))
        assertEquals("x", format.encryptText("x"))
    }

    @Test
    fun parseColorToHexAcceptsNumbersAndSixDigitHex() {
        assertEquals("#0000FF", parseColorToHex(255))
        assertEquals("#ABCDEF", parseColorToHex("#abcdef"))
        assertEquals("#000000", parseColorToHex("#abc"))
        assertEquals("#000000", parseColorToHex(true))
    }

    @Test
    fun randomHelpersStayInRangeAndUuidHasVersion4Layout() {
        val random = Random()
        assertEquals(10, random.range(0, 10, 15))
        assertEquals(3, random.range(3, 10, -1))
        repeat(50) { val r = random.random(1, 6).toInt(); assertTrue(r in 1..6) }
        assertEquals(0, random.random(5, 1))
        val uuid = random.uuid()
        assertEquals(36, uuid.length)
        assertTrue(Regex("^[0-9A-F]{8}-[0-9A-F]{4}-4[0-9A-F]{3}-[89AB][0-9A-F]{3}-[0-9A-F]{12}$").matches(uuid))
        repeat(20) { val n = random.generateRandom(3).toInt(); assertTrue(n in 100..999) }
        val shuffled = random.shuffleArray(_uA<Any>(1, 2, 3, 4, 5, 6, 7, 8))
        assertEquals(listOf(1, 2, 3, 4, 5, 6, 7, 8), shuffled.map { x -> x as Int }.sorted())
    }

    @Test
    fun removeNullsDropsNullValuesAtEveryDepth() {
        val input = _uO("a" to 1, "b" to null, "c" to _uO("d" to null, "e" to "x"), "f" to _uA<Any?>(_uO("g" to null, "h" to 2)))
        val out = Objs().removeNulls(input)
        assertEquals(listOf("a", "c", "f"), UTSJSONObject.keys(out).toList())
        val c = out["c"] as UTSJSONObject
        assertFalse(c.hasOwnProperty("d"))
        assertEquals("x", c["e"])
        val g = (out["f"] as UTSArray<*>)[0] as UTSJSONObject
        assertEquals(listOf("h"), UTSJSONObject.keys(g).toList())
    }
}
