/*
 * Random helpers built on Math.random: a UUID-shaped string, a clamp, an inclusive integer, an
 * in-place shuffle and an n-digit number.
 */
package uni.UNI1AC321B

import io.dcloud.uts.Math
import io.dcloud.uts.UTSArray
import io.dcloud.uts.and
import io.dcloud.uts.compareTo
import io.dcloud.uts.inc
import io.dcloud.uts.minus
import io.dcloud.uts.numberEquals
import io.dcloud.uts.or
import io.dcloud.uts.plus
import io.dcloud.uts.split
import io.dcloud.uts.times

open class Random {
    var uuid: () -> String = fun(): String {
        val chars = "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz".split("");
        val uuid: UTSArray<String> = UTSArray<String>();
        var i: Number = 0;
        while(i < 36){
            // OR with 0 truncates the product to an integer from 0 to 15, so only the first
            // sixteen entries of chars ever appear.
            var r: Number = 0 or (Math.random() * 16);
            // position 19 carries the variant bits
            if (numberEquals(i, 19)) {
                r = (r and 3) or 8;
            }
            uuid.push(chars[r]);
            i++;
        }
        // The dashes and the fixed 4 overwrite random characters, so the result stays 36
        // characters long.
        uuid[8] = "\u002D";
        uuid[13] = "\u002D";
        uuid[18] = "\u002D";
        uuid[23] = "\u002D";
        uuid[14] = "4";
        return "" + uuid.join("");
    }
    var range = fun(min: Number, max: Number, value: Number): Number {
        // Clamps value into the range, so range(0, 10, 15) gives 10; if min exceeds max, min wins.
        return Math.max(min, Math.min(max, value));
    }
    var random = fun(min: Number, max: Number): Number {
        // Both bounds are inclusive: min 3 and max 5 give floor(random*3 + 3), which falls in
        // 3..5; inputs that fail these checks return 0.
        if (min >= 0 && max > 0 && max >= min) {
            val range = max - min + 1;
            return Math.floor(Math.random() * range + min);
        } else {
            return 0;
        }
    }
    var shuffleArray = fun(array: UTSArray<Any>): UTSArray<Any> {
        var i: Number = array.length - 1;
        // Swaps elements from the end downward and changes the passed array itself; an array with
        // fewer than two items skips the loop.
        while(i > 0){
            val j = Math.floor(Math.random() * (i + 1));
            val tmp = array[i];
            array[i] = array[j];
            array[j] = tmp;
            i = i - 1;
        }
        return array;
    }
    // Generate a random number with n digits
    // @param n: Number of digits
    // @return: Generated random number
    fun generateRandom(n: Number): Number {
        if (numberEquals(n, 0)) return 0;
        // For n = 3 the result is 100 + floor(random*900), which falls in 100..999.
        val lower = Math.pow(10, n - 1);
        val upper = Math.pow(10, n);
        return Math.floor(Math.random() * (upper - lower)) + lower
    }
}
