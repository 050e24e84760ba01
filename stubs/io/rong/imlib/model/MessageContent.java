// Stand-in for RongCloud IM's MessageContent: the body of a message (see io.rong.message.TextMessage).
package io.rong.imlib.model;

/**
 * Declares no encode method, unlike the SDK's abstract class.
 */
public abstract class MessageContent {
}
