/*
 * Empty interface with no members, so implementing it imposes no obligations.
 */
package uni.UNI1AC321B

open interface IUxDate {
}
