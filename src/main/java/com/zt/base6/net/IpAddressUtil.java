/*
 * Resolves host names and checks IP address strings. resolveAll and resolveReachable go through
 * the system resolver, and resolveReachable also opens a TCP connection to confirm the address
 * answers on a port. The literal checks never touch the network. toIpBytes screens the characters
 * and builds 4 bytes for dotted IPv4 or 16 bytes for IPv6, first rewriting a trailing embedded
 * IPv4 part into two hex groups. parseIpLiteral then turns those bytes into an InetAddress.
 */
package com.zt.base6.net;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.UnknownHostException;
import java.nio.ByteBuffer;

public final class IpAddressUtil {
    private static final int IPV4_LENGTH = 4;
    private static final int IPV6_GROUP_COUNT = 8;

    /**
     * A lookup failure becomes an unchecked IllegalArgumentException, with the original exception
     * as its cause.
     */
    public static InetAddress[] resolveAll(String hostName) {
        try {
            InetAddress[] addresses = InetAddress.getAllByName(hostName);

            return addresses;
        } catch (UnknownHostException e) {
            throw new IllegalArgumentException(String.format("'%s' is extremely broken.", new Object[]{hostName}), e);
        }
    }

    /**
     * Returns the resolved address only if a TCP connect on the given port succeeds within 1000
     * ms. A lookup failure, a refusal or a timeout all give null.
     */
    public static InetAddress resolveReachable(String host, int port) {
        Socket socket = null;
        InetAddress result;
        try {
            InetAddress ip = InetAddress.getByName(host);
            socket = new Socket();
            socket.connect(new InetSocketAddress(ip, port), 1000);
            if (!socket.isConnected()) {
                result = null;
                return result;
            }

            result = ip;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            // Runs on every path, including the early returns, so the socket is always closed.
            try {
                if (socket != null && !socket.isClosed()) {
                    socket.close();
                }
            } catch (IOException closeError) {
                closeError.printStackTrace();
            }

        }

        return result;
    }

    public static boolean isIpLiteral(String ip) {
        return toIpBytes(ip) != null;
    }

    public static InetAddress parseIpLiteral(String ip) {
        byte[] bytes = toIpBytes(ip);
        if (bytes == null) {
            throw new IllegalArgumentException(String.format("'%s' is not an IP string literal.", new Object[]{ip}));
        } else {
            try {
                return InetAddress.getByAddress(bytes);
            } catch (UnknownHostException e) {
                throw new IllegalArgumentException(String.format("'%s' is extremely broken.", new Object[]{ip}), e);
            }
        }
    }

    /**
     * Returns 4 bytes, 16 bytes or null. Every character must be a hex digit, '.' or ':'. A ':'
     * after a '.' is rejected, so an embedded IPv4 part can only come last. A string with neither
     * separator, such as "1234", gives null.
     */
    private static byte[] toIpBytes(String ip) {
        int dots = 0;
        int colons = 0;

        int ipBytes;
        for (ipBytes = 0; ipBytes < ip.length(); ++ipBytes) {
            char strBytes = ip.charAt(ipBytes);
            if (strBytes == 46) {
                dots = 1;
            } else if (strBytes == 58) {
                if (dots != 0) {
                    return null;
                }

                colons = 1;
            } else if (Character.digit(strBytes, 16) == -1) {
                return null;
            }
        }

        byte[] bytes = null;
        if (colons != 0) {
            if (dots != 0) {
                ip = convertEmbeddedIpv4(ip);
                if (ip == null) {
                    return null;
                }
            }

            bytes = parseIpv6(ip);
        } else if (dots != 0) {
            bytes = parseIpv4(ip);
        }

        return bytes;
    }

    private static byte[] parseIpv4(String ipv4) {
        // A positive limit keeps trailing empty pieces, so "1.2.3.4." splits into five pieces and
        // is rejected. Hex letters pass the character screen but make parseInt fail here.
        String[] sections = ipv4.split("\\.", 5);
        if (sections.length != 4) {
            return null;
        } else {
            byte[] bytes = new byte[4];

            try {
                for (int index = 0; index < bytes.length; ++index) {
                    bytes[index] = parseIpv4Octet(sections[index]);
                }

                return bytes;
            } catch (NumberFormatException e) {
                return null;
            }
        }
    }

    private static byte[] parseIpv6(String ipv6) {
        // The shortest valid form, "::", splits into three empty pieces. Nine pieces allow eight
        // groups plus the extra empty piece left by a leading or trailing "::".
        String[] sections = ipv6.split(":", 10);
        if (sections.length >= 3 && sections.length <= 9) {
            int doubleColon = -1;

            int mixed;
            int start;
            // Only inner pieces are scanned. An empty inner piece marks the "::", and a second one
            // means two "::" and is rejected.
            for (mixed = 1; mixed < sections.length - 1; ++mixed) {
                if (sections[mixed].length() == 0) {
                    if (doubleColon >= 0) {
                        return null;
                    }

                    doubleColon = mixed;
                }
            }

            // start counts the groups before the "::" and mixed counts those after it. An empty
            // first or last piece is allowed only when it belongs to a "::" at that very end.
            if (doubleColon >= 0) {
                mixed = sections.length - doubleColon - 1;
                start = doubleColon;
                if (sections[0].length() == 0) {
                    start = doubleColon - 1;
                    if (start != 0) {
                        return null;
                    }
                }

                if (sections[sections.length - 1].length() == 0 && --mixed != 0) {
                    return null;
                }
            } else {
                mixed = 0;
                start = sections.length;
            }

            // This is the number of zero groups the "::" stands for. It must be at least one, and
            // without a "::" exactly eight groups are required. Trace for "::1": the pieces are
            // "", "" and "1", start is 0 and mixed is 1, so 7 zero groups are written before group
            // 1.
            int remainingGroups = 8 - (start + mixed);
            if (doubleColon >= 0) {
                if (remainingGroups < 1) {
                    return null;
                }
            } else if (remainingGroups != 0) {
                return null;
            }

            try {
                ByteBuffer buffer = ByteBuffer.allocate(16);

                int i;
                for (i = 0; i < start; ++i) {
                    buffer.putShort(parseIpv6Group(sections[i]));
                }

                for (i = 0; i < remainingGroups; ++i) {
                    buffer.putShort((short) 0);
                }

                for (i = mixed; i > 0; --i) {
                    buffer.putShort(parseIpv6Group(sections[sections.length - i]));
                }

                return buffer.array();
            } catch (NumberFormatException e) {
                return null;
            }
        } else {
            return null;
        }
    }

    /**
     * Replaces the dotted part after the last ':' with two hex groups, each built from two octets
     * with the high byte first. Returns null if that part is not valid IPv4.
     */
    private static String convertEmbeddedIpv4(String ipv6) {
        int lastColon = ipv6.lastIndexOf(58);
        String baseAddress = ipv6.substring(0, lastColon + 1);
        String ipv4Part = ipv6.substring(lastColon + 1);
        byte[] addressBytes = parseIpv4(ipv4Part);
        return addressBytes == null ? null : baseAddress + Integer.toHexString((addressBytes[0] & 255) << 8 | addressBytes[1] & 255) + ":" + Integer.toHexString((addressBytes[2] & 255) << 8 | addressBytes[3] & 255);
    }

    private static byte parseIpv4Octet(String ipv4Octet) {
        int octet = Integer.parseInt(ipv4Octet);
        // Rejects values over 255 and leading zeros such as "01", while "0" alone passes.
        if (octet <= 255 && (!ipv4Octet.startsWith("0") || ipv4Octet.length() <= 1)) {
            return (byte) octet;
        } else {
            throw new NumberFormatException();
        }
    }

    private static short parseIpv6Group(String ipv6Group) {
        // An empty group makes parseInt throw, which the callers turn into null. The cast keeps
        // the low 16 bits, so "ffff" still writes the bytes ff ff.
        int group = Integer.parseInt(ipv6Group, 16);
        if (group > '\uffff') {
            throw new NumberFormatException();
        } else {
            return (short) group;
        }
    }
}
