// Stand-in (outside code): the extension starter's reader, injected but never called.
package com.brasanor.cube.starter.extension.reader;

public class ConfReader {
}
