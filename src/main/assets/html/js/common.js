// Shared by the app's local pages: query parameters, calls to the app's backend with the headers the
// native bridge hands over, the event list, the top bar of the pages opened with istop=1 and the video lists
// of hivideo/.
var HOST = 'http://203.0.113.10/';
var TYPES = ['质量缺陷', '安全隐患', '不文明施工', '巡检记录'];
var STATES = ['待指派', '待整改', '已整改'];

function param(name) {
    var m = new RegExp('[?&]' + name + '=([^&#]*)').exec(location.search);
    return m ? decodeURIComponent(m[1]) : '';
}

function has(method) {
    return window['native'] && typeof window['native'][method] == 'function';
}

// getHeader where the host has it, else the user id (the bridge's, or the page's userid / pid)
function headers() {
    if (has('getHeader')) {
        return JSON.parse(native.getHeader());
    }
    var id = has('getUserID') ? native.getUserID() : (param('userid') || param('pid'));
    return id ? {USERID: String(id)} : {};
}

// GET with query parameters (empty ones left out), else a JSON body or a FormData; done(answer or null)
function api(method, path, data, done) {
    var xhr = new XMLHttpRequest(), url = HOST + path, body = null, h = headers();
    if (method == 'GET') {
        var query = [];
        for (var k in data) {
            if (data[k] !== '' && data[k] != null) {
                query.push(k + '=' + encodeURIComponent(data[k]));
            }
        }
        url += '?' + query.join('&');
    } else {
        body = data instanceof FormData ? data : JSON.stringify(data);
    }
    xhr.open(method, url);
    for (var name in h) {
        xhr.setRequestHeader(name, h[name]);
    }
    if (typeof body == 'string') {
        xhr.setRequestHeader('Content-Type', 'application/json');
    }
    xhr.onload = function () {
        var answer = xhr.responseText;
        try {
            answer = JSON.parse(answer);
        } catch (e) {
        }
        done(xhr.status == 200 ? answer : null);
    };
    xhr.onerror = function () {
        done(null);
    };
    xhr.send(body);
}

function text(s) {
    return s == null ? '' : String(s).replace(/&/g, '&amp;').replace(/</g, '&lt;');
}

function topBar() {
    if (param('istop') == '1') {
        document.write('<p><button onclick="native.appBack()">返回</button> <b>' + document.title + '</b></p>');
    }
}

// events as the backend lists them; with pick, each gets a button to assign someone to it
function showEvents(list, pick) {
    var html = list && list.length ? '' : '<p>暂无记录</p>';
    for (var i = 0; list && i < list.length; i++) {
        var e = list[i];
        html += '<li><b>' + TYPES[e.EventType] + '</b> ' + text(e.CreateTime) + ' ' + STATES[e.Status]
            + '<br>' + text(e.ThinClass) + ' ' + text(e.SXM) + ' ' + text(e.ProblemType) + ' ' + text(e.Remark)
            + '<br>发现人：' + text(e.InputerObj && e.InputerObj.Full_Name)
            + ' 整改人：' + text(e.ReorganizerObj && e.ReorganizerObj.Full_Name)
            + (e.Pics ? '<br><img width="120" src="' + HOST + text(e.Pics) + '">' : '')
            + (pick ? ' <button onclick="pick(\'' + e.ID + '\')">指派</button>' : '') + '</li>';
    }
    document.getElementById('list').innerHTML = html;
}

// the pages "mine" (quality, unsafe, incivilization): the user's events of one type
function mine(type) {
    api('GET', 'tree/patrolevents', {eventtype: type, userid: param('userid'), usertype: param('usertype')}, function (r) {
        showEvents(r && r.content, false);
    });
}

// the video pages (hivideo/): [title, clip] each; the chosen clip plays in the video element
function videos(list) {
    var html = '';
    for (var i = 0; i < list.length; i++) {
        html += '<li><a href="javascript:play(\'' + list[i][1] + '\')">' + text(list[i][0]) + '</a></li>';
    }
    document.write('<ul>' + html + '</ul><video id="player" controls width="100%"></video>');
}

function play(clip) {
    var player = document.getElementById('player');
    player.src = clip;
    player.play();
}
