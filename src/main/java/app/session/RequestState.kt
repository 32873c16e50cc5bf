/*
 * Holds a mutable pair of an integer code and a RequestStatus, which start as 0 and SUCCESS.
 */
package app.session

class RequestState  {
    var code   : Int           = 0
    var status : RequestStatus = RequestStatus.SUCCESS
}
