/*
 * Place-order answers reuse BaseResponse unchanged; Java callers must name BaseResponse.
 */
package com.zenlero.schoolmanagementsystem.Network.model

typealias PlaceOrderBaseResponse = BaseResponse
